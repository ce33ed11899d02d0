/*
 * Binds product detail items into label/value list rows. Each row shows the item name and its
 * value, and clickable values get blue text and a trailing " >". Title items become bold headers
 * with the value hidden.
 */
package com.zl.module.business.functions.product.detail

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.DetailItemBean

class ProductDetailItemAdapter(context: Context, layoutId: Int, datas: List<DetailItemBean<*>>) :
    CommonAdapter<DetailItemBean<*>>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: DetailItemBean<*>?, position: Int) {
        holder?.setText(R.id.txtLabel, bean?.name ?: "")
        // For example, a clickable value "A1" shows "A1 >". A null value converts to the text
        // "null" and gets no arrow.
        holder?.setText(R.id.txtValue,
            bean?.value.toString() + if ((bean?.clickable == true) && (bean.value?.toString()?.isNotEmpty() == true)) " >" else "")
        holder?.setTextColor(R.id.txtValue,
            if (bean?.clickable == true) ContextCompat.getColor(mContext, R.color.blue_2a) else ContextCompat.getColor(mContext, R.color.gray_8c))
        holder?.setVisible(R.id.txtValue, bean != null && !bean.isTitle)
        holder?.getView<TextView?>(R.id.txtLabel)?.setTypeface(null, if (bean?.isTitle == true) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onClick(view: View) {
    }

}
