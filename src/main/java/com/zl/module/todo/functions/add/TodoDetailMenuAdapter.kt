/*
 * Binds each menu bean to a row by putting its icon into the image view and its name into the text
 * view.
 */
package com.zl.module.todo.functions.add

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.MailDetailMenuBean
import com.zl.module.todo.R

class TodoDetailMenuAdapter(context: Context, layoutId: Int, datas: List<MailDetailMenuBean>) : CommonAdapter<MailDetailMenuBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: MailDetailMenuBean?, position: Int) {
        holder?.let {
            // A missing bean or icon falls back to resource id 0.
            it.setImageResource(R.id.imgIcon, bean?.icon ?: 0)
            it.setText(R.id.txtName, bean?.name)
        }
    }

    /**
     * The adapter does no click handling of its own.
     */
    override fun onClick(v: View?) {}
}
