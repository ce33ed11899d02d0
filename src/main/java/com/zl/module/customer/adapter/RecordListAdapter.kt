/*
 * Fills each row of an operation-record list with a trimmed title, a formatted time, the content
 * text and an icon picked by operType. Mail records (types 3 and 11) change this further: the
 * recipient replaces the title, an attachment icon can appear, and the text is built from topic,
 * content and attachment count. Rows are recycled, so convert resets the text and left drawable
 * before the type-specific branch runs.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.RecordListBean
import com.zl.module.common.utils.DateUtil
import com.zl.module.customer.R

class RecordListAdapter(context: Context, layoutId: Int, datas: List<RecordListBean>) :
    CommonAdapter<RecordListBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: RecordListBean?, position: Int) {
        // The safe-call chain passes null when either bean or operTopic is null.
        holder?.setText(R.id.txtTitle, bean?.operTopic?.trim())
        holder?.setText(R.id.txtTime, DateUtil.getRecordShowTime(bean?.logTime))

        // A null operContent shows the "空" placeholder. The mail branch below may overwrite this
        // text.
        holder?.setText(R.id.txtRecordText, bean?.operContent ?: "空")
        // Clears any attachment icon left from an earlier mail row, because this view may be a
        // reused one.
        holder?.getView<TextView>(R.id.txtRecordText)?.setCompoundDrawables(null, null, null, null)

        // A null bean or an operType not listed here sets no icon, so imgHead keeps whatever image
        // it held before.
        when (bean?.operType) {
            // 快速添加
            5 -> holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_quickadd)
            // 电话
            6 -> holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_call)
            // 上门拜访
            7 -> holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_meet)
            // 社交平台
            8 -> holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_social)
            // 商务往来
            9 -> holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_bussiness)
            10 -> holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_order)
            // 邮件
            3, 11 -> {
                holder?.setImageResource(R.id.imgHead, R.drawable.ic_customer_type_mail)
                // Mail rows show the recipient (operTo) as the title in place of the topic.
                holder?.setText(R.id.txtTitle, bean?.operTo)
                // 展示附件
                if ((bean?.attachCount ?: 0) > 0) {
                    // setCompoundDrawablesWithIntrinsicBounds sizes the icon from its own
                    // intrinsic bounds. setCompoundDrawables, used elsewhere, would need bounds to
                    // be set first.
                    val drawable = mContext.let { ContextCompat.getDrawable(it, R.drawable.mail_ic_item_attachment) }
                    holder?.getView<TextView>(R.id.txtRecordText)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    // 把drawable设置为空就可以取消drawableLeft
                    holder?.getView<TextView>(R.id.txtRecordText)?.setCompoundDrawables(null, null, null, null)
                }

                // 邮件
                if (bean?.operContent.isNullOrEmpty()) {
                    // Example: if operContent is empty and attachCount is 2, the text becomes "附件
                    // (2)". If attachCount is 0 or null, it becomes "空".
                    if ((bean?.attachCount ?: 0) > 0) {
                        holder?.setText(R.id.txtRecordText, "附件 (${bean?.attachCount})")
                    } else {
                        holder?.setText(R.id.txtRecordText, "空")
                    }
                } else {
                    // Example: if operTopic is "Hi" and operContent is "body", the text is "Hi
                    // body".
                    holder?.setText(R.id.txtRecordText, "${bean?.operTopic} ${bean?.operContent}")
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }
}
