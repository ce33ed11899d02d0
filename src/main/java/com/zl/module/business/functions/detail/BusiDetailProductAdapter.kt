/*
 * Binds each product entry to a list row of labelled values and forwards taps on its edit and
 * delete buttons to the supplied ClickCallBack. convert stores the row's position as a tag on both
 * buttons and registers the adapter as their listener, and onClick reads that tag back to report
 * which row was tapped.
 */
package com.zl.module.business.functions.detail

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ClickCallBack
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.BusiProductListBean

class BusiDetailProductAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<BusiProductListBean>,
    val clickCallBack: ClickCallBack
) : CommonAdapter<BusiProductListBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: BusiProductListBean?, position: Int) {
        holder?.apply {
            // 设置title
            setText(R.id.labelName, "产品${bean?.index}")
            setText(R.id.txtTitle, bean?.productName)
            setText(R.id.txtValue1, bean?.productModel)
            setText(R.id.txtValue2, getShowMoney(bean?.unitPriceCurrencyName, bean?.productPrice))
            setText(R.id.txtValue3, bean?.productQuantity?.toString())
            setText(R.id.txtValue4, getShowMoney(bean?.unitPriceCurrencyName, bean?.otherPrice))
            setText(R.id.txtValue5, getShowMoney(bean?.unitPriceCurrencyName, bean?.totalMoney))
            // The tag holds the position from the last bind of this row.
            setTag(R.id.btnEdit, R.id.position, position)
            setTag(R.id.btnDelete, R.id.position, position)
            setOnClickListener(R.id.btnEdit, this@BusiDetailProductAdapter)
            setOnClickListener(R.id.btnDelete, this@BusiDetailProductAdapter)
        }
    }

    /**
     * Puts the currency name right before the amount with no separator, e.g. "USD" and "12.5" give
     * "USD12.5"; a null or empty amount yields an empty string.
     */
    fun getShowMoney(currencyName: String?, money: String?): String {
        if (money.isNullOrEmpty())
            return ""
        return "${currencyName}${money}"
    }


    override fun onClick(v: View?) {
        // A view with no Int tag under R.id.position is reported to the callback as position -1.
        val position = v?.getTag(R.id.position) as? Int
        clickCallBack.onItemViewClick(v, position ?: -1)
    }
}
