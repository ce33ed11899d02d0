/*
 * Holds one product price entry's name, number and price, all nullable text.
 */
package com.zl.module.common.model

data class ProductDetailPriceBean(
    var name: String?,
    var number: String?,
    var price: String?
)
