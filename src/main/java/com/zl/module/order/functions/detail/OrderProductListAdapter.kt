/*
 * Binds each ProductDetailBean into a product row: a title built from the name and code, the unit
 * price, the count, other fees and the total amount, each labeled and with its currency or product
 * unit. The product image is loaded through the setImageUrl extension.
 */
package com.zl.module.order.functions.detail

import android.content.Context
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.ProductDetailBean
import com.zl.module.common.utils.setImageUrl
import com.zl.module.order.R

class OrderProductListAdapter(
    context: Context,
    layoutId: Int,
    datas: List<ProductDetailBean>
) : CommonAdapter<ProductDetailBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: ProductDetailBean?, position: Int) {
        // A null code shows the placeholder instead, for example "Bolt(无)".
        holder?.setText(R.id.txtTitle, "${bean?.productEname}(${bean?.productCode ?: "无"})")
        holder?.setText(R.id.txtPrice, "销售单价：" + "${bean?.price} ${bean?.currencyUnitName}")
        holder?.setText(
            R.id.txtCount,
            "数量：" + "${bean?.prductCount}" + "${bean?.productUnitName}"
        )
        holder?.setText(R.id.txtFee, "销售其他费用：" + "${bean?.saleOtherFee} ${bean?.currencyUnitName}")
        holder?.setText(R.id.txtAmount, "总金额：" + "${bean?.amount} ${bean?.currencyUnitName}")
        holder?.setImageUrl(R.id.imgProduct, bean?.defaultPicUrl)
    }

    override fun onClick(v: View?) {
    }
}
