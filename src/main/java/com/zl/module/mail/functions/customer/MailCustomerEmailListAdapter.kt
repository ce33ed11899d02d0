/*
 * Fills each mail row with the mail's time, subject and content rendered from HTML. It also sets
 * an icon for the mail's direction, taken from emailType. Row clicks are handled by the item
 * listener that the fragment attaches.
 */
package com.zl.module.mail.functions.customer

import android.content.Context
import android.text.Html
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R
import com.zl.module.mail.model.MailCustomerMailListBean

class MailCustomerEmailListAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<MailCustomerMailListBean>
) :
    CommonAdapter<MailCustomerMailListBean>(context, layoutId, datas) {

    override fun onClick(v: View?) {

    }

    override fun convert(holder: ViewHolder?, bean: MailCustomerMailListBean?, position: Int) {
        // sendTime is used, and processTime only when sendTime is null.
        holder?.setText(R.id.txtTime, DateUtil.getShowTime(bean?.sendTime ?: bean?.processTime))
        holder?.setText(R.id.txtTitle, bean?.emailSubject)
        holder?.setText(R.id.txtRecordText, Html.fromHtml(bean?.emailContent))

        // Only "0" shows the sent icon. Every other value, "1" included, shows the received icon.
        if (bean?.emailType!! == "0") {
            holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_mailtype_send)
        } else {
            holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_mailtype_receive)
        }
    }
}
