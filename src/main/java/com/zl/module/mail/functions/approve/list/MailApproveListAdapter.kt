/*
 * Binds each approval record to one row of the approval list. For each row it fills in the
 * approval subject, the prefixed mail subject, the submitter, the last-change time and a coloured
 * status badge. CommonAdapter calls convert for every bound row. The badge text and colour depend
 * only on the bean's status code.
 */
package com.zl.module.mail.functions.approve.list

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.flyco.roundview.RoundTextView
import com.flyco.roundview.RoundViewDelegate
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.ApproveListBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.R

/**
 * 审核邮件
 */
class MailApproveListAdapter(
    context: Context,
    layoutId: Int,
    datas: List<ApproveListBean>
) : CommonAdapter<ApproveListBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: ApproveListBean?, position: Int) {
        holder?.run {
            setText(R.id.txtTitle, bean?.approvalSubject)
            setText(R.id.txtContent, "邮件主题：${bean?.emailSubject}")
            setText(R.id.txtSubmitter, bean?.submitUserName)
            // The time shown is the edit time when that is non-empty, otherwise the creation time.
            // For example, an editTime of "" falls back to createTime before DateUtil formats it.
            setText(R.id.txtUpdateTime, DateUtil.getShowTime(if(bean?.editTime.isNullOrEmpty()) {
                bean?.createTime
            } else {
                bean?.editTime
            }))
            // The badge is a RoundTextView, so its fill is set through its RoundViewDelegate
            // rather than the view's own background.
            val textView = getView<RoundTextView>(R.id.txtStatus)
            // Codes 0 to 3 map to pending, revoked, approved and rejected. Any other code,
            // including a null bean, sets neither text nor colour here.
            when (bean?.status) {
                    0 -> {
                        textView?.text = "待审批"
                        val roundViewDelegate: RoundViewDelegate = textView.delegate
                        roundViewDelegate.backgroundColor = Color.parseColor("#F9BE30")
                    }
                    1 -> {
                        textView?.text = "已撤销"
                        val roundViewDelegate: RoundViewDelegate = textView.delegate
                        // Revoked takes a colour resource resolved against the adapter's context,
                        // while the other states parse inline hex strings.
                        roundViewDelegate.backgroundColor =
                            ContextCompat.getColor(mContext, R.color.gray_8c)
                    }
                    2 -> {
                        textView?.text = "已通过"
                        val roundViewDelegate: RoundViewDelegate = textView.delegate
                        roundViewDelegate.backgroundColor = Color.parseColor("#80CC68")
                    }
                    3 -> {
                        textView?.text = "不通过"
                        val roundViewDelegate: RoundViewDelegate = textView.delegate
                        roundViewDelegate.backgroundColor = Color.parseColor("#D10000")
                    }
                }
            }
        }

    override fun onClick(v: View?) {

    }
}
