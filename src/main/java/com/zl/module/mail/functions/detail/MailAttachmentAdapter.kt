/*
 * Binds attachment rows that show the file name and size. It tags each row's preview and forward
 * buttons with the row position. Their clicks go through this adapter's onClick to the
 * ClickCallBack along with that position.
 */
package com.zl.module.mail.functions.detail

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ClickCallBack
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.mail.R

class MailAttachmentAdapter(context: Context, layoutId: Int, datas: List<SendAttachmentBean>, private val clickCallBack: ClickCallBack) : CommonAdapter<SendAttachmentBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: SendAttachmentBean?, position: Int) {
        holder?.run {
            // A null bean or field appears as the text "null" through the string template.
            setText(R.id.txtFileName, "${bean?.picName} (${bean?.fileSize})")

            (getView(R.id.btnPreview) as TextView).setTag(R.id.position, position)
            (getView(R.id.btnPreview) as TextView).setOnClickListener(this@MailAttachmentAdapter)

            (getView(R.id.btnAttachmentForward) as TextView).setTag(R.id.position, position)
            (getView(R.id.btnAttachmentForward) as TextView).setOnClickListener(this@MailAttachmentAdapter)
        }
    }

    override fun onClick(v: View?) {
        // The tag set in convert is read back here, and the cast expects it to be an Int.
        val position = v?.getTag(R.id.position)
        clickCallBack?.onItemViewClick(v, position as Int)
    }
}
