package com.zl.module.common.model

import java.io.Serializable

/**
 * A catalogue product as the product list and detail answer it; isSelected is the pick state the
 * product selector keeps on it. Serializable so the detail screen can take it as an extra.
 */
data class ProductBean(
    var id: String? = null,
    var productName: String? = null,
    var productEname: String? = null,
    var productCode: String? = null,
    var productModel: String? = null,
    var productSpecification: String? = null,
    var productUnitName: String? = null,
    var productKeyWord: String? = null,
    var typeName: String? = null,
    var minimum: String? = null,
    var hsCode: String? = null,
    var custName: String? = null,
    var taxInclusive: Int? = null,
    var remarks: String? = null,
    var defaultPicUrl: String? = null,
    var productSpec: ProductSpec? = null,
    var productSpecVOList: MutableList<ProductSpec> = mutableListOf(), //规格列表
    var productImageList: MutableList<ProductAttach>? = null,
    var productAttachList: MutableList<ProductAttach>? = null,
    var isSelected: Boolean? = false
) : Serializable
