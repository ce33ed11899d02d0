/*
 * Binds activity-record rows: it fills the title, the formatted log time and the body text, then
 * picks a head icon from operType. Mail records (types 3 and 11) rewrite the row. The recipient
 * replaces the topic as title, an attachment icon marks records that have attachments, and the
 * body joins topic and content or falls back to an attachment count. Types 5 to 10 only set their
 * icon over the shared text.
 */
package com.zl.module.business.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.RecordListBean
import com.zl.module.common.utils.DateUtil

class BusiRecordListAdapter(context: Context, layoutId: Int, datas: List<RecordListBean?>)
    : CommonAdapter<RecordListBean?>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: RecordListBean?, position: Int) {
        holder?.setText(R.id.txtTitle, bean?.operTopic?.trim()?.toString())
        holder?.setText(R.id.txtTime, DateUtil.getRecordShowTime(bean?.logTime))

        holder?.setText(R.id.txtRecordText, bean?.operContent ?: "空")
        when (bean?.operType) {
            3,11->{
                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_mail)   // 邮件
                // For mail rows, the recipient overwrites the title set above.
                holder?.setText(R.id.txtTitle, bean?.operTo)
                val d = if ((bean?.attachCount ?: 0) > 0) ContextCompat.getDrawable(mContext, R.drawable.mail_ic_item_attachment) else null
                holder?.getView<TextView>(R.id.txtRecordText)?.setCompoundDrawables(d, null, null, null)
                // Body text for mail rows: empty content with attachCount 2 gives "附件 (2)", and
                // with no attachments gives "空". Content "hi" with topic "Re" gives "Re hi".
                if(bean?.operContent.isNullOrEmpty()) {
                    when {
                        (bean?.attachCount ?: 0) > 0 -> {
                            holder?.setText(R.id.txtRecordText, "附件 (${bean?.attachCount})")
                        }
                        else -> {
                            holder?.setText(R.id.txtRecordText, "空")
                        }
                    }}else{
                    holder?.setText(R.id.txtRecordText, "${bean?.operTopic} ${bean?.operContent}")
                }
            }
            // Each remaining type only changes the icon; the title, time and text keep the values
            // set above.
            5 -> {
                //快速新增

                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_quickadd)
            }
            6 -> {
                //来电

                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_call)
            }
            7 -> {
                //面谈

                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_meet)
            }
            8 -> {
                //社交
                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_social)
            }
            9 -> {
                //商机
                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_bussiness)
            }
            10 -> {
                //订单
                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_order)
            }
        }
    }

    override fun onClick(v: View?) {
    }

}
