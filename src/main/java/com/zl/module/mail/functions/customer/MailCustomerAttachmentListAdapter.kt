/*
 * Fills one row of a customer attachment list from a bean: file name, an "added by" label with the
 * sender nickname, size, send time, file extension and a send/receive icon. Row clicks do nothing.
 */
package com.zl.module.mail.functions.customer

import android.content.Context
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.MailCustomerAttachmentBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R

class MailCustomerAttachmentListAdapter(context: Context,layoutId:Int, datas: MutableList<MailCustomerAttachmentBean>) :
        CommonAdapter<MailCustomerAttachmentBean>(context, layoutId, datas) {

    override fun onClick(v: View?) {
    }

    override fun convert(holder: ViewHolder?, bean: MailCustomerAttachmentBean?, position: Int) {
        if (holder == null) {
            return
        }
        holder.setText(R.id.txtFileName,bean?.attachmentName)
        holder.setText(R.id.txtFrom,"添加人："+bean?.senderNickName)
        holder.setText(R.id.txtFileSize,bean?.attachmentSize)
        holder.setText(R.id.txtTime,DateUtil.getRecordShowTime(bean?.sendTime,"."))
        // The type is the text after the last dot, so "a.b.pdf" gives "pdf", and a name with no
        // dot shows "其他".
        holder.setText(R.id.txtFileType,
                if (bean?.attachmentName?.contains(".") == true)
                    bean?.attachmentName?.substring((bean?.attachmentName?.lastIndexOf(".") ?: 0) + 1, bean?.attachmentName?.length ?: 0) ?: "其他"
                else
                    "其他"
        )
        // An `emailType` of "0" shows the send icon and any other value shows the receive icon; a
        // null bean or type throws.
        when(bean?.emailType!! == "0"){
            true -> holder.setImageResource(R.id.imgEmailType,R.drawable.ic_customer_mailtype_send)
            false -> holder.setImageResource(R.id.imgEmailType,R.drawable.ic_customer_mailtype_receive)
        }
    }

}
