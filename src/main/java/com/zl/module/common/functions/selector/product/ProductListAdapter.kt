/*
 * Binds product rows by loading each image through Glide, choosing a checkbox icon from the
 * selection flag and highlighting the current search keywords in the name and code. setKeywords
 * stores the terms that convert reads on the next bind.
 */
package com.zl.module.common.functions.selector.product

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.ProductBean
import com.zl.module.common.utils.toSpanned

/**
 * 产品列表适配器
 * @param editable Boolean 是否可编辑（显示多选框）
 */
class ProductListAdapter(context: Context, layoutId: Int, datas: List<ProductBean>, val editable: Boolean = false) :
    CommonAdapter<ProductBean>(context, layoutId, datas) {
    private var keywords = ""

    override fun onClick(v: View?) {
    }

    override fun convert(holder: ViewHolder?, bean: ProductBean?, position: Int) {
        // The selection icon is still set when the checkbox is hidden, so a later visible state
        // always matches isSelected.
        holder?.setVisible(R.id.imgCheck, editable)
        holder?.setImageResource(R.id.imgCheck, if (bean?.isSelected == true) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
        val imgProduct = holder?.getImageView(R.id.imgProduct)
        Glide.with(mContext)
            .load(bean?.defaultPicUrl)
            .error(R.drawable.ic_empty_product)
            .into(imgProduct!!)
        // Line breaks are removed first, then every match of keywords is wrapped in a font tag and
        // parsed. For example, keywords "AB" turns "XAB" into "X<font
        // color=\"#2A97F9\">AB</font>".
        holder?.setText(R.id.txtTitle, getName(bean)?.replace("\n", "")?.replace(keywords, "<font color=\"#2A97F9\">$keywords</font>")?.toSpanned())
        holder?.setText(R.id.txtCode, "产品编码：${bean?.productCode?.replace("\n", "")?.replace(keywords, "<font color=\"#2A97F9\">$keywords</font>")}".toSpanned())
        holder?.setText(R.id.txtMode, "产品型号：${bean?.productModel}")
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Clearing the Glide request keeps a late image load from landing in a view that has been
        // reused for another row.
        Glide.with(mContext).clear(holder.getImageView(R.id.imgProduct))
        super.onViewRecycled(holder)
    }

    /**
     * Uses productEname when it is non-empty, falls back to productName, and returns "" for a null
     * bean.
     */
    private fun getName(bean: ProductBean?) = if (bean?.productEname != null && bean.productEname?.isNotEmpty() == true) bean.productEname ?: "" else bean?.productName ?: ""

    /**
     * A null argument is stored as "". Rows already bound keep their old highlighting until they
     * are bound again.
     */
    fun setKeywords(searchWords: String?) {
        keywords = searchWords ?: ""
    }
}
