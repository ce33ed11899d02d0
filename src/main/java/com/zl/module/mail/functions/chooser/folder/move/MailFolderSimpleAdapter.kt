/*
 * Binds each simple folder option to a row: its text in bold and a checkbox icon chosen from
 * isSelected.
 */
package com.zl.module.mail.functions.chooser.folder.move

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.MailFolderSimpleBean

/**
 * 邮件 - 邮箱文件夹选择页面的文件夹选项适配器
 */
class MailFolderSimpleAdapter constructor(
    context: Context,
    layoutId: Int,
    datas: List<MailFolderSimpleBean>,
) : CommonAdapter<MailFolderSimpleBean>(
    context, layoutId, datas
) {

    override fun convert(holder: ViewHolder?, bean: MailFolderSimpleBean?, position: Int) {
        holder?.getView<TextView>(R.id.txtItem)?.paint?.isFakeBoldText = true
        holder?.setText(R.id.txtItem, bean?.text)
        // isSelected is forced non-null, so a null bean throws here. Both icon states are set on
        // every bind, so a reused row never keeps the previous icon.
        holder?.getView<ImageView?>(R.id.imgSelectStatus)?.setImageResource(if (bean?.isSelected!!) {
            com.zl.module.common.R.drawable.mail_ic_checkbox_checked
        } else {
            com.zl.module.common.R.drawable.mail_ic_checkbox_default
        })
    }

    /**
     * The override's body is empty, so clicks routed to the adapter do nothing.
     */
    override fun onClick(v: View?) {

    }

}
