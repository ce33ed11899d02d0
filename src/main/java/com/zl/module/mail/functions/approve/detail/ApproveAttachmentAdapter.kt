/*
 * Fills each row of the given layout from one EmailApprovalAccessory through CommonAdapter's
 * convert callback, which receives the row's ViewHolder, the item and its position.
 */
package com.zl.module.mail.functions.approve.detail

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.EmailApprovalAccessory
import com.zl.module.mail.R

class ApproveAttachmentAdapter(context: Context, layoutId: Int, datas: List<EmailApprovalAccessory>) :
    CommonAdapter<EmailApprovalAccessory>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: EmailApprovalAccessory?, position: Int) {
        holder?.apply {
            // Only the attachment name is shown, and a null item passes null as the text.
            setText(R.id.txtFileName, bean?.accessoryName)
        }
    }

    override fun onClick(v: View?) {

    }
}
