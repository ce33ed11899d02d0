/*
 * Binds one address row of the mail detail popup: the row title, then the name followed by the
 * address in angle brackets with the address tinted blue, then a customer label. The label is
 * hidden when the row's address equals the user's own address. Otherwise its text and colour come
 * from the customer info attached to the bean: blue with a type-specific wording when a record
 * exists, red when it does not.
 */
package com.zl.module.mail.dialog

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.model.MailDetailAddrBean

class MailDetailAddrAdapter(context: Context, layoutId: Int, datas: List<MailDetailAddrBean>) :
    CommonAdapter<MailDetailAddrBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: MailDetailAddrBean?, position: Int) {
        holder?.run {
            setText(R.id.txtTitle, bean?.title)
                // The blue colour is applied to the address only, or to the fallback text when the
                // address is null; the name and both brackets keep the default colour.
                setText(R.id.txtValue, SpanUtils()
                    .append((bean?.emailName + "<"))
                    .append(bean?.emailAddr ?: "未获取到邮箱地址")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.blue_2a))
                    .append(">")
                    .create())
                // A null bean compares null with null, so its label is hidden too.
                setVisible(R.id.txtCustomerLabel, bean?.userEmail != bean?.emailAddr)

                // A record counts as existing only when customer info is present and its custid is
                // non-empty. Type 2 and type 4 each get their own wording, and any other type gets
                // the generic wording.
                if (bean?.emailCustomerInfo != null && !bean?.emailCustomerInfo?.custid.isNullOrEmpty()) {
                    getView<RoundTextView>(R.id.txtCustomerLabel)?.setText(when(bean?.emailCustomerInfo?.type){
                        2 -> "同事已建档"
                        4 -> "公海已建档"
                        else -> "已建档"
                    })
                    getView<RoundTextView>(R.id.txtCustomerLabel)?.delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_2a))
                } else {
                    getView<RoundTextView>(R.id.txtCustomerLabel)?.text = "未建档"
                    getView<RoundTextView>(R.id.txtCustomerLabel)?.delegate?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_bc))

                }
            }
                }

    override fun onClick(v: View?) {

    }
}
