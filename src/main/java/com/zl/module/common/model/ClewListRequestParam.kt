package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 客户列表请求参数
 */
data class ClewListRequestParam(
    //负责人
    var leadsOwner: Int = 0,
    var followTimeSort: Int = 1,
    var createTimeSort: Int = 1,
    var aiStates: String = "",
    var interests: String = "",
    var resourceIds: String = "",//自己写 和resourceNames
    @JSONField(serialize = false, deserialize = false)
    var resourceNames: String = "",

    var countryIds: String = "",//自己写 和countryNames
    @JSONField(serialize = false, deserialize = false)
    var countryNames: String = "",
    var hasEmails: String = "",
    var createTimeStart: String = "",
    var createTimeEnd: String = "",
    var followTimeStart: String = "",
    var followTimeEnd: String = "",
    var nextFollowTimeStart: String = "",
    var nextFollowTimeEnd: String = "",
    var searchWords: String = "",
    var noContactDays: String = "",
    var current: Int = 1,
    var size: Int = 20
): Serializable
