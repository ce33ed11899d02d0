/*
 * Binds ProductBean items into search result rows. Each row shows a selection checkbox that is
 * visible only when editable, a picture loaded through Glide, and title and code text in which the
 * stored keywords are wrapped in a coloured font tag and rendered as spanned text. setKeywords
 * only stores the term, so the highlight appears when rows are next bound. Recycled rows have
 * their pending image request cleared.
 */
package com.zl.module.cloud.functions.search

import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.cloud.R
import com.zl.module.common.model.ProductBean
import com.zl.module.common.utils.toSpanned

class BusiProductListAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<ProductBean>,
    val editable: Boolean = false
) : CommonAdapter<ProductBean>(context, layoutId, datas) {

    private var keywords = ""

    override fun convert(holder: ViewHolder?, bean: ProductBean?, position: Int) {
        holder?.setVisible(R.id.imgCheck, editable)
        holder?.setImageResource(
            R.id.imgCheck,
            if (bean?.isSelected == true) R.drawable.mail_ic_checkbox_checked
            else R.drawable.mail_ic_checkbox_default
        )

        val imgProduct = holder?.getImageView(R.id.imgProduct)
        Glide.with(mContext).load(bean?.defaultPicUrl)
            .error(R.drawable.ic_empty_product).into(imgProduct!!)

        // The title uses the English name when there is one. Newlines are stripped before every
        // keyword occurrence is wrapped, and toSpanned then turns the font tag into styled text.
        val title = getName(bean).replace("\n", "").replace(
            keywords, "<font color=\"#2A97F9\">" + keywords + "</font>"
        ).toSpanned()
        holder?.setText(R.id.txtTitle, title)

        val code = ("产品编码：" + bean?.productCode?.replace("\n", "")?.replace(
            keywords, "<font color=\"#2A97F9\">" + keywords + "</font>"
        )).toSpanned()
        holder?.setText(R.id.txtCode, code)

        holder?.setText(
            R.id.txtMode, "产品型号：" + bean?.productModel
        )
    }

    override fun onClick(v: View) {
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Clearing the request stops a late image load from landing in a view that has been reused
        // for another item.
        Glide.with(mContext).clear(holder.getImageView(com.zl.module.common.R.id.imgProduct))
        super.onViewRecycled(holder)
    }

    private fun getName(bean: ProductBean?): String {
        // A null or empty productEname falls back to productName. If both are missing, the result
        // is an empty string.
        return if (bean?.productEname.isNullOrEmpty()) bean?.productName ?: ""
        else bean?.productEname ?: ""
    }

    fun setKeywords(searchWords: String?) {
        keywords = searchWords ?: ""
    }

}
