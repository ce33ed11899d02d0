/*
 * Builds the label and value rows for product detail screens from a ProductBean or a ProductSpec,
 * with one method per section: basic info, purchase pricing, packing and specification. Each
 * create method returns a new mutable list of DetailItemBean in which key is the label, the text
 * goes into clickValue and value is always an empty string. A null input yields rows with labels
 * only, and clickValue is left at the constructor default. Money fields pass through
 * getMoneyFormat, which appends the currency name. clickEnable decides from text length whether a
 * row may be clicked. The class keeps no state between calls, so the methods can be called in any
 * order.
 */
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
        // A null product gives the same six labels in the same order, but without values.
        return if (product != null) {
            // Every missing field becomes an empty string, so the rows never carry null text.
            mutableListOf(
                DetailItemBean(value = "", key = "产品规格：", clickValue = product.productSpecification ?: ""),
                DetailItemBean(value = "", key = "产品分组：", clickValue = product.typeName ?: ""),
                DetailItemBean(value = "", key = "计量单位：", clickValue = product.productUnitName ?: ""),
                DetailItemBean(value = "", key = "最小起订量：", clickValue = product.minimum ?: ""),
                DetailItemBean(value = "", key = "海关编码：", clickValue = product.hsCode ?: ""),
                DetailItemBean(value = "", key = "产品关键词：", clickValue = product.productKeyWord ?: ""),
            )
        } else {
            // clickValue is not passed here, so each row keeps whatever default DetailItemBean
            // declares.
            mutableListOf(
                DetailItemBean(value = "", key = "产品规格："),
                DetailItemBean(value = "", key = "产品分组："),
                DetailItemBean(value = "", key = "计量单位："),
                DetailItemBean(value = "", key = "最小起订量："),
                DetailItemBean(value = "", key = "海关编码："),
                DetailItemBean(value = "", key = "产品关键词："),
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
            // otherPrice arrives as a JSON array string. Null, empty or the literal "[]" skips
            // parsing and gives an empty list. Any other value is deserialized by fastjson into
            // ProductDetailPriceBean elements, and only their price is read below.
            val otherPrice =
                if (product.productSpec?.otherPrice.isNullOrEmpty() || product.productSpec?.otherPrice == "[]") {
                    ArrayList<ProductDetailPriceBean>()
                } else {
                    JSON.parseArray(
                        product.productSpec?.otherPrice,
                        ProductDetailPriceBean::class.java
                    )
                }
            // gradePrice is parsed by the same rule. Each of its elements becomes one price tier
            // appended after the fixed rows.
            val gradePrice =
                if (product.productSpec?.gradePrice.isNullOrEmpty() || product.productSpec?.gradePrice == "[]") {
                    ArrayList<ProductDetailPriceBean>()
                } else {
                    JSON.parseArray(
                        product.productSpec?.gradePrice,
                        ProductDetailPriceBean::class.java
                    )
                }
            // The "other fees total" row sums every otherPrice price and counts a null or empty
            // price as 0.0. It rounds the sum to three decimals with HALF_UP through BigDecimal,
            // then prints it back as a Double. For example, prices "1.5" and "" sum to 1.5 and
            // round to 1.500, which prints as "1.5" and, with currency USD, shows "1.5 USD". An
            // empty list shows "0.0" plus the currency. Tax-inclusive shows 是 only when
            // taxInclusive equals 1 and 否 for anything else, including null.
            val list: MutableList<DetailItemBean<String>> = mutableListOf(
                DetailItemBean(value = "", key = "供应商：", clickValue = product.custName ?: ""),
                DetailItemBean(
                    value = "",
                    key = "单价对应数量：",
                    clickValue = product.productSpec?.unitPriceNumber?.toString() ?: "",
                ),
                DetailItemBean(
                    value = "",
                    key = "是否含税：",
                    clickValue = if (product.taxInclusive == 1) "是" else "否",
                ),
                DetailItemBean(
                    value = "",
                    key = "其他费用总额：",
                    clickValue = getMoneyFormat(
                        BigDecimal(otherPrice.sumOf { if (it.price.isNullOrEmpty()) 0.0 else it.price?.toDouble() ?: 0.0 }.toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble().toString(),
                        product.productSpec?.unitPriceCurrencyName
                    ),
                ),
                DetailItemBean(
                    value = "",
                    key = "采购单价：",
                    clickValue = getMoneyFormat(
                        product.productSpec?.unitPrice,
                        product.productSpec?.unitPriceCurrencyName
                    ),
                ),
                DetailItemBean(
                    value = "",
                    key = "样品价格：",
                    clickValue = getMoneyFormat(
                        product.productSpec?.samplePrice,
                        product.productSpec?.unitPriceCurrencyName
                    ),
                ),
                DetailItemBean(
                    value = "",
                    key = "样品数量：",
                    clickValue = (product.productSpec?.sampleNumber?.toString() ?: ""),
                ),
            )
            // Each tier adds two rows, price then quantity, numbered from 1. Two tiers give 1档价格,
            // 1档数量, 2档价格, 2档数量, all after the sample rows. An empty gradePrice adds nothing.
            for (index in gradePrice.indices) {
                // The tier price gets the same currency suffix as the unit price. A null tier
                // price yields an empty string.
                list.add(
                    DetailItemBean(
                        value = "",
                        key = "${index + 1}档价格：",
                        clickValue = getMoneyFormat(
                            gradePrice[index].price,
                            product.productSpec?.unitPriceCurrencyName
                        )
                    )
                )
                // The tier quantity is shown as stored, with no unit or currency.
                list.add(
                    DetailItemBean(
                        value = "",
                        key = "${index + 1}档数量：",
                        clickValue = gradePrice[index].number ?: ""
                    )
                )
            }
            // The list returned has seven fixed rows plus two rows per grade tier.
            list
        } else {
            // Without a product, the placeholder always lists exactly two tiers and places them
            // before the sample rows. A filled list places its tiers after the sample rows and has
            // as many as gradePrice holds.
            mutableListOf(
                DetailItemBean(value = "", key = "供应商："),
                DetailItemBean(value = "", key = "单价对应数量："),
                DetailItemBean(value = "", key = "是否含税："),
                DetailItemBean(value = "", key = "其他费用总额："),
                DetailItemBean(value = "", key = "采购单价："),
                DetailItemBean(value = "", key = "1档价格："),
                DetailItemBean(value = "", key = "1档数量："),
                DetailItemBean(value = "", key = "2档价格："),
                DetailItemBean(value = "", key = "2档数量："),
                DetailItemBean(value = "", key = "样品价格："),
                DetailItemBean(value = "", key = "样品数量："),
            )
        }
    }

    /**
     * 产品包装信息列表
     * @param product 产品
     * @return DetailItemBean 产品详情页item
     */
    fun createPackingList(product: ProductBean?): MutableList<DetailItemBean<String>> {
        // Packing values come from product.productSpec. If productSpec is null, every row here
        // ends up as an empty string.
        return if (product != null) {
            // Volume, weights and box sizes get a unit suffix (m³, kg or cm) only when the value
            // is non-empty. This avoids showing a bare unit. For example, outerBoxLong "40" shows
            // "40 cm". packageNumber is printed through toString with no unit.
            mutableListOf(
                DetailItemBean(
                    value = "",
                    key = "包装单位：",
                    clickValue = product.productSpec?.packingUnitName ?: ""
                ),
                DetailItemBean(
                    value = "",
                    key = "包装数量：",
                    clickValue = product.productSpec?.packageNumber?.toString() ?: ""
                ),
                DetailItemBean(
                    value = "",
                    key = "包装体积：",
                    clickValue = if (product.productSpec?.packageVolume.isNullOrEmpty()) "" else "${product.productSpec?.packageVolume} m³"
                ),
                DetailItemBean(
                    value = "",
                    key = "包装毛重：",
                    clickValue = if (product.productSpec?.packagingGrossWeight.isNullOrEmpty()) "" else "${product.productSpec?.packagingGrossWeight} kg"
                ),
                DetailItemBean(
                    value = "",
                    key = "包装净重：",
                    clickValue = if (product.productSpec?.productWeight.isNullOrEmpty()) "" else "${product.productSpec?.productWeight} kg"
                ),
                DetailItemBean(
                    value = "",
                    key = "外箱长：",
                    clickValue = if (product.productSpec?.outerBoxLong.isNullOrEmpty()) "" else "${product.productSpec?.outerBoxLong} cm"
                ),
                DetailItemBean(
                    value = "",
                    key = "外箱宽：",
                    clickValue = if (product.productSpec?.outerBoxWidth.isNullOrEmpty()) "" else "${product.productSpec?.outerBoxWidth} cm"
                ),
                DetailItemBean(
                    value = "",
                    key = "外箱高：",
                    clickValue = if (product.productSpec?.outerBoxHigh.isNullOrEmpty()) "" else "${product.productSpec?.outerBoxHigh} cm"
                ),
                DetailItemBean(
                    value = "",
                    key = "包装说明",
                    clickValue = product.productSpec?.packageInstruction ?: ""
                ),
            )
        } else {
            // The placeholder rows are in a different order from the filled list: net weight comes
            // after the box sizes instead of after gross weight.
            mutableListOf(
                DetailItemBean(value = "", key = "包装单位："),
                DetailItemBean(value = "", key = "包装数量："),
                DetailItemBean(value = "", key = "包装体积："),
                DetailItemBean(value = "", key = "包装毛重："),
                DetailItemBean(value = "", key = "外箱长："),
                DetailItemBean(value = "", key = "外箱宽："),
                DetailItemBean(value = "", key = "外箱高："),
                DetailItemBean(value = "", key = "包装净重："),
                DetailItemBean(value = "", key = "包装说明"),
            )
        }
    }

    /**
     * 产品规格型号信息列表
     * @param productSpec 产品的规格型号
     * @return DetailItemBean 产品详情页item
     */
    fun createSpecificationList(productSpec: ProductSpec?): MutableList<DetailItemBean<String>> {
        // Values come straight from the spec. Numeric fields are printed through toString, and
        // string fields are shown as stored. Units live in the labels, so unlike createPackingList
        // no suffix is appended and no currency is added to prices.
        return if (productSpec != null) {
            // Seventeen rows in a fixed order. Null fields become empty strings.
            mutableListOf(
                DetailItemBean(value = "", key = "sku编码：", clickValue = productSpec.skuCode ?: ""),
                DetailItemBean(value = "", key = "库存：", clickValue = productSpec.inventory?.toString() ?: ""),
                DetailItemBean(value = "", key = "销售单价：", clickValue = productSpec.salesPrice?.toString() ?: ""),
                DetailItemBean(value = "", key = "销售其他费用：", clickValue = productSpec.salesOtherExpenses?.toString() ?: ""),
                DetailItemBean(value = "", key = "采购单价：", clickValue = productSpec.unitPrice ?: ""),
                DetailItemBean(value = "", key = "采购其他费用：", clickValue = productSpec.purchaseOtherPrice?.toString() ?: ""),
                DetailItemBean(value = "", key = "样品单价：", clickValue = productSpec.samplePrice ?: ""),
                DetailItemBean(value = "", key = "供应商：", clickValue = productSpec.supplierName ?: ""),
                DetailItemBean(value = "", key = "包装单位：", clickValue = productSpec.packingUnitName ?: ""),
                DetailItemBean(value = "", key = "包装毛重(KG)：", clickValue = productSpec.packagingGrossWeight ?: ""),
                DetailItemBean(value = "", key = "每包装数量：", clickValue = productSpec.packageNumber?.toString() ?: ""),
                DetailItemBean(value = "", key = "包装净重(KG)：", clickValue = productSpec.productWeight ?: ""),
                DetailItemBean(value = "", key = "外箱长(CM)：", clickValue = productSpec.outerBoxLong ?: ""),
                DetailItemBean(value = "", key = "外箱宽(CM)：", clickValue = productSpec.outerBoxWidth ?: ""),
                DetailItemBean(value = "", key = "外箱高(CM)：", clickValue = productSpec.outerBoxHigh ?: ""),
                DetailItemBean(value = "", key = "包装体积(M3)：", clickValue = productSpec.packageVolume ?: ""),
                DetailItemBean(value = "", key = "包装说明", clickValue = productSpec.packageInstruction ?: ""),
            )
        } else {
            // The placeholder labels from 包装单位 onward lack the trailing colon used in the filled
            // list, and the last one reads 包装说明(CM). Code that matches rows by key will therefore
            // see different text for a null spec.
            mutableListOf(
                DetailItemBean(value = "", key = "sku编码："),
                DetailItemBean(value = "", key = "库存："),
                DetailItemBean(value = "", key = "销售单价："),
                DetailItemBean(value = "", key = "销售其他费用："),
                DetailItemBean(value = "", key = "采购单价："),
                DetailItemBean(value = "", key = "采购其他费用："),
                DetailItemBean(value = "", key = "样品单价："),
                DetailItemBean(value = "", key = "供应商："),
                DetailItemBean(value = "", key = "包装单位"),
                DetailItemBean(value = "", key = "包装毛重(KG)"),
                DetailItemBean(value = "", key = "每包装数量"),
                DetailItemBean(value = "", key = "包装净重(KG)"),
                DetailItemBean(value = "", key = "外箱长(CM)"),
                DetailItemBean(value = "", key = "外箱宽(CM)"),
                DetailItemBean(value = "", key = "外箱高(CM)"),
                DetailItemBean(value = "", key = "包装体积(M3)"),
                DetailItemBean(value = "", key = "包装说明(CM)"),
            )
        }
    }

    /**
     * 是否允许点击
     * @param value 文本值
     */
    fun clickEnable(value: String?): Boolean {
        // A null value counts as length 0. Only text longer than 17 characters enables the click:
        // 18 characters gives true, and 17 gives false.
        return (value?.length ?: 0) > 17
    }

    /**
     * 获取带币种的金额
     */
    private fun getMoneyFormat(money: String?, currency: String?): String {
        // A null amount yields an empty string, so the currency is dropped as well. Otherwise the
        // amount is followed by a space and the currency name: "12.5" with "USD" gives "12.5 USD",
        // and a null currency leaves "12.5 " with a trailing space.
        return if (money != null) "$money ${currency ?: ""}" else ""
    }
}
