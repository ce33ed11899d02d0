/*
 * Binds received mails to list rows. The send time is formatted by DateUtil.getShowTime, and the
 * subject and summary fall back to "<无主题>" and "<空>" when null. The sender's address is inserted
 * into the overview_send_template string resource.
 */
package com.zl.module.mail.functions.overview.list.adapter

import android.content.Context
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R
import com.zl.module.mail.model.MailListBean

class OverviewMailReceiveListAdapter(
    context: Context,
    layoutId: Int,
    datas: List<MailListBean>
) : CommonAdapter<MailListBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: MailListBean?, position: Int) {
        holder?.setText(R.id.txtTime, DateUtil.getShowTime(bean?.sendTime ?: ""))
        holder?.setText(R.id.txtSubject, bean?.emailSubject ?: "<无主题>")
        val content = bean?.emailSummary ?: "<空>"
        holder?.setText(R.id.txtContent, content)
        // The sender address fills the placeholder in the overview_send_template resource.
        holder?.setText(R.id.txtReceiver, String.format(mContext.getString(R.string.overview_send_template), bean?.senderEmail))
    }

    override fun onClick(v: View?) {
    }

}
