package com.zl.module.business.functions.product.detail

import com.alibaba.fastjson.JSON
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.model.ProductBean
import com.zl.module.common.model.ProductDetailPriceBean
import com.zl.module.common.model.ProductSpec
import java.math.BigDecimal

/**
 * 产品详情共同的ViewModel
 */
class ProductDetailCommonViewModel : BaseViewModel() {
    /**
     * 产品基本信息列表
     * @param product 产品
     * @return DetailItemBean 产品详情页item
     */
    fun createBasicList(product: ProductBean?): MutableList<DetailItemBean<String>> {
        // Every value falls back to an empty string, so the row count is fixed at 6 whether or not
        // a field is set.
        return if (product != null) {
            mutableListOf(
                DetailItemBean<String>(key = "", images = null, t = null, name = "产品规格：", value = product.productSpecification ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "产品分组：", value = product.typeName ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "计量单位：", value = product.productUnitName ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "最小起订量：", value = product.minimum ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "海关编码：", value = product.hsCode ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "产品关键词：", value = product.productKeyWord ?: ""),
            )
        } else {
            // Without a product, the same six labels appear in the same order with no values.
            mutableListOf(
                DetailItemBean<String>(key = "", images = null, t = null, name = "产品规格：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "产品分组：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "计量单位：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "最小起订量：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "海关编码：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "产品关键词：", value = ""),
            )
        }
    }

    /**
     * 产品采购信息列表
     * @param product 产品
     * @return DetailItemBean 产品详情页item
     */
    fun createPriceList(product: ProductBean?): MutableList<DetailItemBean<String>> {
        return if (product != null) {
            // A null, empty or literal "[]" JSON string yields an empty list without calling the
            // parser. Any other text goes to fastjson, so malformed JSON there fails the whole
            // list build.
            val otherPrice =
                if (product.productSpec?.otherPrice.isNullOrEmpty() || product.productSpec?.otherPrice == "[]") {
                    ArrayList<ProductDetailPriceBean>()
                } else {
                    JSON.parseArray(
                        product.productSpec?.otherPrice,
                        ProductDetailPriceBean::class.java
                    )
                }
            // Same rule as the other-fee list: null, empty or "[]" gives no tiers; anything else
            // is parsed as an array of price entries.
            val gradePrice =
                if (product.productSpec?.gradePrice.isNullOrEmpty() || product.productSpec?.gradePrice == "[]") {
                    ArrayList<ProductDetailPriceBean>()
                } else {
                    JSON.parseArray(
                        product.productSpec?.gradePrice,
                        ProductDetailPriceBean::class.java
                    )
                }
            // Fees, unit price and sample price all take the unit-price currency name as their
            // suffix.
            val list = mutableListOf(
                DetailItemBean<String>(key = "", images = null, t = null, name = "供应商：", value = product.custName ?: ""),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "单价对应数量：",
                    value = product.productSpec?.unitPriceNumber?.toString() ?: "",
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "是否含税：",
                    value = if (product.taxInclusive == 1) "是" else "否",
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "其他费用总额：",
                    value = getMoneyFormat(
                        BigDecimal(otherPrice.sumOf { if (it.price.isNullOrEmpty()) 0.0 else it.price?.toDouble() ?: 0.0 }.toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble().toString(),
                        product.productSpec?.unitPriceCurrencyName
                    ),
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "采购单价：",
                    value = getMoneyFormat(
                        product.productSpec?.unitPrice,
                        product.productSpec?.unitPriceCurrencyName
                    ),
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "样品价格：",
                    value = getMoneyFormat(
                        product.productSpec?.samplePrice,
                        product.productSpec?.unitPriceCurrencyName
                    ),
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "样品数量：",
                    value = (product.productSpec?.sampleNumber?.toString() ?: ""),
                ),
            )
            // Each price tier adds two rows, price then quantity, numbered from 1 in the parsed
            // order. So the list length is 7 fixed rows plus twice the tier count. With no tiers,
            // no tier rows appear at all.
            for (index in gradePrice.indices) {
                list.add(
                    DetailItemBean<String>(
                        key = "", images = null, t = null,
                        name = "${index + 1}档价格：",
                        value = getMoneyFormat(
                            gradePrice[index].price,
                            product.productSpec?.unitPriceCurrencyName
                        )
                    )
                )
                list.add(
                    DetailItemBean<String>(
                        key = "", images = null, t = null,
                        name = "${index + 1}档数量：",
                        value = gradePrice[index].number ?: ""
                    )
                )
            }
            list
        } else {
            // With no product, the placeholder rows always show two tiers and put the sample rows
            // after them. The loaded-product branch puts the sample rows before any tier rows, so
            // row order and count differ between the two branches.
            mutableListOf(
                DetailItemBean<String>(key = "", images = null, t = null, name = "供应商：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "单价对应数量：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "是否含税：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "其他费用总额：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "采购单价：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "1档价格：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "1档数量：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "2档价格：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "2档数量：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "样品价格：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "样品数量：", value = ""),
            )
        }
    }

    /**
     * 产品包装信息列表
     * @param product 产品
     * @return DetailItemBean 产品详情页item
     */
    fun createPackingList(product: ProductBean?): MutableList<DetailItemBean<String>> {
        // Each measurement gets its unit suffix (m³, kg or cm) only when the field is non-empty. A
        // missing value shows as an empty string, not as a bare unit.
        return if (product != null) {
            mutableListOf(
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "包装单位：",
                    value = product.productSpec?.packingUnitName ?: ""
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "包装数量：",
                    value = product.productSpec?.packageNumber?.toString() ?: ""
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "包装体积：",
                    value = if (product.productSpec?.packageVolume.isNullOrEmpty()) "" else "${product.productSpec?.packageVolume} m³"
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "包装毛重：",
                    value = if (product.productSpec?.packagingGrossWeight.isNullOrEmpty()) "" else "${product.productSpec?.packagingGrossWeight} kg"
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "包装净重：",
                    value = if (product.productSpec?.productWeight.isNullOrEmpty()) "" else "${product.productSpec?.productWeight} kg"
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "外箱长：",
                    value = if (product.productSpec?.outerBoxLong.isNullOrEmpty()) "" else "${product.productSpec?.outerBoxLong} cm"
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "外箱宽：",
                    value = if (product.productSpec?.outerBoxWidth.isNullOrEmpty()) "" else "${product.productSpec?.outerBoxWidth} cm"
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "外箱高：",
                    value = if (product.productSpec?.outerBoxHigh.isNullOrEmpty()) "" else "${product.productSpec?.outerBoxHigh} cm"
                ),
                DetailItemBean<String>(
                    key = "", images = null, t = null,
                    name = "包装说明",
                    value = product.productSpec?.packageInstruction ?: ""
                ),
            )
        } else {
            // These placeholder rows list net weight after the box dimensions. The loaded branch
            // puts it before them, so row positions differ between the two branches.
            mutableListOf(
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装单位：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装数量：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装体积：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装毛重：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱长：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱宽：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱高：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装净重：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装说明", value = ""),
            )
        }
    }

    /**
     * 产品规格型号信息列表
     * @param productSpec 产品的规格型号
     * @return DetailItemBean 产品详情页item
     */
    fun createSpecificationList(productSpec: ProductSpec?): MutableList<DetailItemBean<String>> {
        // Values here are shown raw with no unit suffix; the units are carried in the labels
        // instead.
        return if (productSpec != null) {
            mutableListOf(
                DetailItemBean<String>(key = "", images = null, t = null, name = "sku编码：", value = productSpec.skuCode ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "库存：", value = productSpec.inventory?.toString() ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "销售单价：", value = productSpec.salesPrice?.toString() ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "销售其他费用：", value = productSpec.salesOtherExpenses?.toString() ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "采购单价：", value = productSpec.unitPrice ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "采购其他费用：", value = productSpec.purchaseOtherPrice?.toString() ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "样品单价：", value = productSpec.samplePrice ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "供应商：", value = productSpec.supplierName ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装单位：", value = productSpec.packingUnitName ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装毛重(KG)：", value = productSpec.packagingGrossWeight ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "每包装数量：", value = productSpec.packageNumber?.toString() ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装净重(KG)：", value = productSpec.productWeight ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱长(CM)：", value = productSpec.outerBoxLong ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱宽(CM)：", value = productSpec.outerBoxWidth ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱高(CM)：", value = productSpec.outerBoxHigh ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装体积(M3)：", value = productSpec.packageVolume ?: ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装说明", value = productSpec.packageInstruction ?: ""),
            )
        } else {
            // Some placeholder labels here lack the trailing colon used in the loaded branch, and
            // the last label differs from its loaded counterpart.
            mutableListOf(
                DetailItemBean<String>(key = "", images = null, t = null, name = "sku编码：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "库存：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "销售单价：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "销售其他费用：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "采购单价：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "采购其他费用：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "样品单价：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "供应商：", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装单位", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装毛重(KG)", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "每包装数量", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装净重(KG)", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱长(CM)", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱宽(CM)", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "外箱高(CM)", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装体积(M3)", value = ""),
                DetailItemBean<String>(key = "", images = null, t = null, name = "包装说明(CM)", value = ""),
            )
        }
    }

    /**
     * 是否允许点击
     * @param value 文本值
     */
    fun clickEnable(value: String?): Boolean {
        // Only text longer than 17 characters counts as clickable. Null is treated as length 0 and
        // is never clickable.
        return (value?.length ?: 0) > 17
    }

    /**
     * 获取带币种的金额
     */
    private fun getMoneyFormat(money: String?, currency: String?): String {
        // A null amount gives an empty string even when a currency is set. A non-null amount is
        // always followed by a space, so a null currency leaves a trailing space, e.g. "12.5 ".
        return if (money != null) "$money ${currency ?: ""}" else ""
    }
}
