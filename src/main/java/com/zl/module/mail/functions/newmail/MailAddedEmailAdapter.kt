/*
 * Shows each added recipient address as a row and appends a semicolon, so the rows read like a
 * separated list.
 */
package com.zl.module.mail.functions.newmail

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R

/**
 * @Name: MailAddedEmailAdapter
 *
 * @Description:添加的收件人适配器
 *
 */
class MailAddedEmailAdapter(context: Context, layoutId: Int, datas: MutableList<String>) : CommonAdapter<String>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, email: String?, position: Int) {
        // The string template turns a null entry into null; as text.
        holder?.setText(R.id.txtValue,"$email;")
    }

    override fun onClick(v: View?) {
    }
}
