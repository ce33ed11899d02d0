/*
 * Carries eleven nullable string or integer values with no defaults, so each constructor call must
 * supply all of them; instances are Serializable.
 */
package com.zl.module.common.model

import java.io.Serializable

data class ProductListBean (
    var amount: String?,
    var createTime: String?,
    var cropId: String?,
    var dataJson: String?,
    var endTime: String?,
    var id: Int?,
    var orderId: Int?,
    var productId: Int?,
    var specificationId: String?,
    var status: Int?,
    var userId: String?
) : Serializable
