/*
 * Binds product rows for a search list. Each row shows an optional selection checkbox, a product
 * image loaded with a fallback, and the title and code with the search keywords wrapped in colored
 * HTML. Images are cleared when a row is recycled, so an old load cannot land in a reused view.
 */
package com.zl.module.business.functions.product.search

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.ProductBean
import com.zl.module.common.utils.toSpanned

class BusiProductListAdapter(context: Context, layoutId: Int, datas: List<ProductBean>, val editable: Boolean = false) : CommonAdapter<ProductBean>(context, layoutId, datas) {

    /**
     * A null search word is stored as an empty string, so the replace calls never receive null.
     */
    fun setKeywords(searchWords: String?) {
        keywords = searchWords ?: ""
    }

    private var keywords: String = ""
    override fun convert(holder: ViewHolder?, bean: ProductBean?, position: Int) {
        // The checkbox shows only when the adapter was built with editable set to true, and its
        // image follows bean.isSelected.
        holder?.setVisible(R.id.imgCheck, editable)
        holder?.setImageResource(R.id.imgCheck, if (bean?.isSelected == true) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
        val imageView: ImageView? = holder?.getImageView(R.id.imgProduct)
        Glide.with(mContext).load(bean?.defaultPicUrl).error(R.drawable.ic_empty_product).into(imageView!!)
        // Highlight the search keywords in the title and the product code
        holder?.setText(R.id.txtTitle, getName(bean).replace("\n", "").replace(keywords, "<font color=\"#2A97F9\">${keywords}</font>").toSpanned())
        holder?.setText(R.id.txtCode, "产品编码：${bean?.productCode?.replace("\n", "")?.replace(keywords, "<font color=\"#2A97F9\">${keywords}</font>")}".toSpanned())
        holder?.setText(R.id.txtMode, "产品型号：${bean?.productModel}")
    }

    override fun onClick(v: View?) {
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Clearing the view cancels any pending Glide load before the holder is reused.
        Glide.with(mContext).clear(holder.getImageView(com.zl.module.common.R.id.imgProduct))
        super.onViewRecycled(holder)
    }


    /**
     * Uses productEname unless it is null or empty, then falls back to productName, then to an
     * empty string; for example, an empty productEname with productName "Pump" gives "Pump".
     */
    private fun getName(bean: ProductBean?): String {
        return if (bean?.productEname.isNullOrEmpty()) bean?.productName ?: "" else bean?.productEname!!
    }
}
