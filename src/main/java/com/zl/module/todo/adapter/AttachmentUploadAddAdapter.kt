/*
 * Lists attachments by file name, each row with a delete button whose clicks go to the owner's
 * clickListener. convert stores the row position as a tag on the button under R.id.position, so
 * the listener can read it back from the clicked view.
 */
package com.zl.module.todo.adapter

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.BacklogFile
import com.zl.module.todo.R

class AttachmentUploadAddAdapter(context: Context, layoutId: Int, datas: MutableList<BacklogFile>, val clickListener: (View) -> Unit) :
    CommonAdapter<BacklogFile>(context, layoutId, datas), View.OnClickListener {

    override fun convert(holder: ViewHolder?, bean: BacklogFile?, position: Int) {
        // A missing bean or file name shows the fallback label instead of blank text.
        holder?.setText(R.id.txtFileName,bean?.fileName?:"无名称")
        holder?.setTag(R.id.btnDelete, R.id.position,position)
        holder?.getView<View>(R.id.btnDelete)?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        clickListener(v)
    }
}
