package com.zl.module.common.model

import java.io.Serializable

/**
 *  目标列表实体
 */
data class TargetListBean(
    var belonging: String? = "",
    var completionValue: Double? = 0.0,
    var corpId: String? = "",
    var createId: Long? = 0,
    var createTime: String? = "",
    var currency: String? = "",
    var currencyEname: String? = "",
    var currencyName: String? = "",
    var cycleType: String? = "",
    var day: String? = "",
    var deptId: Long? = 0,
    var deptIdString: String? = "",
    var endTime: String? = "",
    var id: Int? = 0,
    var indexType: Int? = 0,
    var indexTypeName: String? = "",
    var isDelete: Int? = 0,
    var modifyId: Long? = 0,
    var modifyTime: String? = "",
    var month: String? = "",
    var quarter: String? = "",
    var speed: Double? = 0.0,
    var startTime: String? = "",
    var status: Int? = 0,
    var targetValue: Double? = 0.0,
    var type: String? = "",
    var typeName: String? = "",
    var userId: Int? = 0,
    var userIdString: String? = "",
    var week: String? = "",
    var year: String? = ""
) : Serializable
