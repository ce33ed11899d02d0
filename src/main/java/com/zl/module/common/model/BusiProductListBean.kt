/*
 * Holds one product entry of an opportunity as a Serializable data class whose text fields are
 * nullable strings defaulting to empty, including price, quantity and total money kept as text,
 * and whose index defaults to 1.
 */
package com.zl.module.common.model

import java.io.Serializable

/**
 * Desc: 商机产品
 */
data class BusiProductListBean(
    var index: Int = 1,          //排序
    var corpid: String? = "",
    var createTime: String? = "",
    var createUserId: String? = "",
    var editTime: String? = "",
    var id: String? = "",
    var opportunityId: String? = "",
    var otherPrice: String? = "",
    var productCode: String? = "",
    var productId: String? = "",
    var productModel: String? = "",
    var productName: String? = "",
    var productPrice: String? = "",
    var productQuantity: String? = "",
    var remark: String? = "",
    var totalMoney: String? = "",
    var unitPriceCurrencyName: String? = ""
) : Serializable {

    // index 不输出
    override fun toString(): String {
        // The data class still generates equals, hashCode and copy over index, so two beans that
        // print the same text can compare unequal.
        return "BusiProductListBean(corpid=$corpid, createTime=$createTime, createUserId=$createUserId, " +
                "editTime=$editTime, id=$id, opportunityId=$opportunityId, otherPrice=$otherPrice, " +
                "productCode=$productCode, productId=$productId, productModel=$productModel, " +
                "productName=$productName, productPrice=$productPrice, productQuantity=$productQuantity, " +
                "remark=$remark, totalMoney=$totalMoney, unitPriceCurrencyName=$unitPriceCurrencyName)"
    }
}
