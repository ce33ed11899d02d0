/*
 * Shows each menu string in txtMenu, one row per list entry, with no other binding or click
 * handling.
 */
package com.zl.module.order.functions.detail

import android.content.Context
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.order.R

class OrderDetailMenuAdapter(context: Context, layoutId: Int, datas: MutableList<String>) :
    CommonAdapter<String>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, text: String?, position: Int) {
        holder?.setText(R.id.txtMenu, text)
    }

    override fun onClick(v: View?) {
    }
}
