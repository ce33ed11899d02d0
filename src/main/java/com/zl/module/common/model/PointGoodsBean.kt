/*
 * Holds one goods record as nullable fields, with numeric fields as Int and text and time fields
 * as String.
 */
package com.zl.module.common.model

import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java serialization.
 */
data class PointGoodsBean(
    var commodityName: String?,
    var content: String?,
    var corpId: String?,
    var createId: String?,
    var createTime: String?,
    var id: String?,
    var inventory: Int?,
    var isDelete: Int?,
    var isShelf: Int?,
    var modifyId: String?,
    var modifyTime: String?,
    var pictureUrl: String?,
    var quantity: Int?,
    var sort: Int?
): Serializable
