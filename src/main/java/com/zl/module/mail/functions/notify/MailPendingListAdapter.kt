/*
 * Binds each MailPendingListBean to one row of the given layout, filling four text views from the
 * bean and underlining the detail label. Row clicks are handled through the listener the activity
 * sets.
 */
package com.zl.module.mail.functions.notify

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.MailPendingListBean
import com.zl.module.mail.R

class MailPendingListAdapter(context: Context, layoutId: Int, datas: MutableList<MailPendingListBean>)
    :CommonAdapter<MailPendingListBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: MailPendingListBean?, position: Int) {

        holder?.setText(R.id.txtTitle, bean?.approvalSubject)
        holder?.setText(R.id.txtSubject, bean?.emailSubject)
        holder?.setText(R.id.txtUserName, bean?.submitUserName)
        holder?.setText(R.id.txtDate, bean?.createTime)

        val tv = holder?.getView<TextView>(R.id.txtDetail)
        // setFlags replaces the paint's whole flag set with just the underline flag rather than
        // adding to the existing flags.
        tv?.paint?.setFlags(Paint.UNDERLINE_TEXT_FLAG)

    }

    override fun onClick(v: View?) {

    }

}
