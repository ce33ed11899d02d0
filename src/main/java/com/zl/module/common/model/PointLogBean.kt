/*
 * Holds one point log entry. Every property is a nullable var with no default, so callers must
 * pass each one, and data-class equality compares all of them.
 */
package com.zl.module.common.model

/**
 * quantity is a String, while count and surplusQuantity are Int.
 */
data class PointLogBean(
    var changeType: String?,
    var commodityId: String?,
    var corpId: String?,
    var count: Int?,
    var createId: String?,
    var createTime: String?,
    var id: Int?,
    var isDelete: Int?,
    var isExchange: Int?,
    var modifyId: String?,
    var modifyTime: String?,
    var quantity: String?,
    var ruleId: String?,
    var ruleJson: String?,
    var ruleName: String?,
    var ruleNo: String?,
    var ruleType: String?,
    var ruleTypeDes: String?,
    var surplusQuantity: Int?,
    var typeId: String?,
    var typeIdDes: String?,
    var typePid: String?,
    var typePidDes: String?,
    var userId: String?
)
