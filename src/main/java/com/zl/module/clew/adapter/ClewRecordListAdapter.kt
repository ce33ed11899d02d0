/*
 * Binds each RecordListBean operation record to one row: trimmed topic, formatted log time,
 * content text, and an icon chosen by operType. Types 3 and 11 are mail records, which replace the
 * title with operTo, add an attachment icon when attachCount is above zero, and build their own
 * content text. The other listed types only set the icon. onClick has no body, and convert never
 * registers a listener.
 */
package com.zl.module.clew.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.clew.R
import com.zl.module.common.model.RecordListBean
import com.zl.module.common.utils.DateUtil

class ClewRecordListAdapter(
    context: Context,
    layoutId: Int,
    datas: List<RecordListBean>
) :
    CommonAdapter<RecordListBean>(context, layoutId, datas), View.OnClickListener {
    override fun onClick(v: View?) {

    }

    override fun convert(holder: ViewHolder?, bean: RecordListBean?, position: Int) {
        holder?.setText(R.id.txtTitle, bean?.operTopic?.trim())
        holder?.setText(R.id.txtTime, DateUtil.getRecordShowTime(bean?.logTime))
        holder?.setText(R.id.txtContent, bean?.operContent ?: "空")
        // Clearing the drawables on every bind stops a reused view from keeping the attachment
        // icon of an earlier mail row.
        holder?.getView<TextView>(R.id.txtContent)?.setCompoundDrawables(null, null, null, null)
        // A type not listed here leaves imgType showing whatever image the reused holder had
        // before.
        when (bean?.operType) {
            3, 11 -> {
                holder?.setImageResource(R.id.imgType, R.drawable.ic_customer_type_mail)
                holder?.setText(R.id.txtTitle, bean?.operTo)
                // A null attachCount counts as 0.
                var attachCount = bean?.attachCount?:0
                if(attachCount>0){
                    val drawable = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.mail_ic_item_attachment
                    )
                    // The drawable from getDrawable has no bounds yet, so the intrinsic-bounds
                    // call is what sizes it for display.
                    holder?.getView<TextView>(R.id.txtContent)?.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                }else{
                    holder?.getView<TextView>(R.id.txtContent)?.setCompoundDrawables(null,null,null,null)
                }
                // With empty content and attachCount 2, the row shows "附件 (2)". With content, it
                // shows the untrimmed topic, a space, then the content.
                if (bean?.operContent.isNullOrEmpty()) {
                    if (attachCount>0) {
                        holder?.setText(R.id.txtContent, "附件 (${bean?.attachCount})")
                    } else {
                        holder?.setText(R.id.txtContent, "空")
                    }
                } else {
                    holder?.setText(R.id.txtContent, "${bean?.operTopic} ${bean?.operContent}")
                }
            }
            5 -> {
                holder?.setImageResource(R.id.imgType, R.drawable.ic_customer_type_quickadd)
            }
            6 -> {
                //电话
                holder?.setImageResource(R.id.imgType, R.drawable.ic_customer_type_call)
            }
            7 -> {
                holder?.setImageResource(R.id.imgType, R.drawable.ic_customer_type_meet)
            }
            8 -> {
                holder?.setImageResource(R.id.imgType, R.drawable.ic_customer_type_social)
            }
            9 -> {
                holder?.setImageResource(R.id.imgType, R.drawable.ic_customer_type_bussiness)
            }
            10 -> {
                holder?.setImageResource(R.id.imgType, R.drawable.ic_customer_type_order)
            }
        }
    }

}
