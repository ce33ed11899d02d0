/*
 * Binds each email record into a row with its time, subject, HTML-rendered body and an icon for
 * its direction.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.text.Html
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.utils.DateUtil
import com.zl.module.customer.R
import com.zl.module.customer.model.CustomerEmailListBean

class CustomerEmailListAdapter(context: Context, layoutId: Int, datas: List<CustomerEmailListBean>) : CommonAdapter<CustomerEmailListBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: CustomerEmailListBean?, position: Int) {
        // sendTime is used when present and processTime otherwise, and DateUtil then formats it
        // for display.
        holder?.setText(R.id.txtTime, DateUtil.getShowTime(bean?.sendTime ?: bean?.processTime))
        holder?.setText(R.id.txtTitle, bean?.emailSubject)
        holder?.setText(R.id.txtRecordText, Html.fromHtml(bean?.emailContent))
        // emailType must be non-null, with "0" marking a sent mail and any other value shown as
        // received.
        if (bean?.emailType!! == "0") { // 发送
            holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_mailtype_send)
        } else { // 接收
            holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_mailtype_receive)
        }
    }

    override fun onClick(p0: View?) {

    }
}
