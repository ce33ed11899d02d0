/*
 * Binds each SelectorBean row by putting its text into txtItem and choosing a checked or default
 * checkbox drawable from its selection flag.
 */
package com.zl.module.common.functions.selector.normal

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.SelectorBean

/**
 * 普通选择器适配器
 */
class SelectorAdapter(context: Context, layoutId: Int, datas: List<SelectorBean>) :
    CommonAdapter<SelectorBean>(context, layoutId, datas) {
    override fun onClick(v: View?) {
    }

    override fun convert(holder: ViewHolder?, bean: SelectorBean?, position: Int) {
        holder?.setText(R.id.txtItem, bean?.text)
        // The bean must be non-null here, because its isSelected value is force-unwrapped before
        // the icon is chosen.
        holder?.setImageResource(R.id.imgSelectStatus, if (bean?.isSelected!!) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
    }
}
