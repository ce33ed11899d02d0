/*
 * Binds sent mails to list rows. It shows the user name, time, subject, summary and recipients,
 * with the recipient address inserted into the overview_receiver_template resource. Empty and null
 * values are checked separately, so they can lead to different placeholder text.
 */
package com.zl.module.mail.functions.overview.list.adapter

import android.content.Context
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R
import com.zl.module.mail.model.MailListBean

class OverviewMailSendListAdapter(
    context: Context,
    layoutId: Int,
    datas: List<MailListBean>
) : CommonAdapter<MailListBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: MailListBean?, position: Int) {
        holder?.setText(R.id.txtUserName, bean?.userName)
        // The name view is hidden only for an empty string; a null userName fails this check, so
        // the view stays visible.
        if (bean?.userName?.isEmpty() == true) {
            holder?.setVisible(R.id.txtUserName, false)
        } else {
            holder?.setVisible(R.id.txtUserName, true)
        }

        holder?.setText(R.id.txtTime, DateUtil.getShowTime(bean?.sendTime ?: ""))
        // An empty subject shows "<无主题>", while a null subject reaches the else branch and shows
        // "<空>".
        if (bean?.emailSubject?.isEmpty() == true) {
            holder?.setText(R.id.txtSubject, "<无主题>")
        } else {
            holder?.setText(R.id.txtSubject, bean?.emailSubject ?: "<空>")
        }
        // Both an empty and a null summary end up as "<空>".
        if (bean?.emailSummary?.isEmpty() == true) {
            holder?.setText(R.id.txtContent, "<空>")
        } else {
            holder?.setText(R.id.txtContent, bean?.emailSummary ?: "<空>")
        }
        // A null or empty recipient fills the template with an empty string.
        if (bean?.addresseeEmail.isNullOrEmpty()) {
            holder?.setText(R.id.txtReceiver, String.format(mContext.getString(R.string.overview_receiver_template), ""))
        } else {
            holder?.setText(R.id.txtReceiver, String.format(mContext.getString(R.string.overview_receiver_template), bean?.addresseeEmail))
        }
    }

    override fun onClick(v: View?) {
    }
}
