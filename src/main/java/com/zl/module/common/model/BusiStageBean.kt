package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Desc: 商机阶段bean
 * @param stageName        阶段名称
 * @param groupTitle       分组标题，转json序列化时忽略
 */
data class BusiStageBean(
    var id: Int?,              //ID
    var opportunityStatus: Int?,
    var rate: Int?,
    var sort: Int?,
    var stageName: String?,
    var state: String?,
    @JSONField(serialize = false) var groupTitle: String? = "",
    @JSONField(serialize = false) var isSelected: Boolean? = false  // 作为选择标记，转json序列化时忽略
) : Serializable
