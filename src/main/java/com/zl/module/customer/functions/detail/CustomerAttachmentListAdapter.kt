/*
 * Fills each row of a list of customer mail attachments with the file name, sender, size,
 * formatted time, type label and a sent or received icon. CommonAdapter calls convert once per
 * visible row with that row's bean, and the click handler does nothing.
 */
package com.zl.module.customer.functions.detail

import android.content.Context
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.MailCustomerAttachmentBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.customer.R

class CustomerAttachmentListAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<MailCustomerAttachmentBean>
) : CommonAdapter<MailCustomerAttachmentBean>(context, layoutId, datas) {
    override fun onClick(v: View?) {}

    override fun convert(holder: ViewHolder?, t: MailCustomerAttachmentBean?, position: Int) {
        holder?.let {
            it.setText(R.id.txtFileName, t?.attachmentName)
            it.setText(R.id.txtFrom, "添加人：${t?.senderNickName}")
            it.setText(R.id.txtFileSize, t?.attachmentSize)
            it.setText(R.id.txtTime, DateUtil.getRecordShowTime(t?.sendTime, "."))
            // The fallback label is used when the name is null or has no dot.
            val fileType = "其他"
            val attachmentName = t?.attachmentName
            when {
                attachmentName == null -> it.setText(R.id.txtFileType, fileType)
                // The label is the text after the last dot, so "report.final.pdf" gives "pdf" and
                // "archive." gives an empty label.
                attachmentName.contains(".") -> it.setText(R.id.txtFileType, attachmentName?.substring((attachmentName.lastIndexOf(".") + 1), attachmentName.length) ?: fileType)
                else -> it.setText(R.id.txtFileType, fileType)
            }
            // emailType "0" shows the sent icon; any other value shows the received icon.
            if(t?.emailType!!.equals("0")){
                it.setImageResource(R.id.imgEmailType,R.drawable.ic_customer_mailtype_send)
            }else{
                it.setImageResource(R.id.imgEmailType,R.drawable.ic_customer_mailtype_receive)
            }
        }
    }
}
