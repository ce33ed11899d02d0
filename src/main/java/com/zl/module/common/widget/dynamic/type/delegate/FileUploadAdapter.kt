/*
 * Binds each attachment to a list row that shows its file name, a preview button and a delete
 * button, with the delete button shown only when canDelete is true.
 */
package com.zl.module.common.widget.dynamic.type.delegate

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.CustomerAttachmentBean

/**
 * 文件上传列表适配器代理
 *
 *
 */
class FileUploadAdapter(context: Context,
                        layoutId: Int,
                        datas: List<CustomerAttachmentBean>,
                        val viewClickListener:(v: View,position:Int)->Unit,
                        val canDelete:Boolean = true)
    : CommonAdapter<CustomerAttachmentBean>(context, layoutId, datas) {


    override fun convert(holder: ViewHolder?, bean: CustomerAttachmentBean?, position: Int) {
        holder ?: return
        holder.setText(R.id.txtFileName, bean?.fileName)

        holder.setVisible(R.id.btnDelete,canDelete)

        // Both buttons share one callback, so the receiver must tell delete from preview by the
        // clicked view it is given, and find the attachment by position.
        holder.setOnClickListener(R.id.btnDelete) { viewClickListener(it, position) }
        holder.setOnClickListener(R.id.btnPreview) { viewClickListener(it, position) }
    }



    override fun onClick(v: View) {

    }
}
