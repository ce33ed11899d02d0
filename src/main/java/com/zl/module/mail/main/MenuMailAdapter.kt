/*
 * Binds mail account entries to a row with the same view ids. The text shows the address without
 * surrounding whitespace, and both the text's selected state and the check image's visibility
 * follow isSelected, so only selected accounts show a check. A null entry is drawn unselected.
 */
package com.zl.module.mail.main

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.MailAccountListBean

class MenuMailAdapter(
    context: Context,
    layoutId: Int,
    data: List<MailAccountListBean>
) : CommonAdapter<MailAccountListBean>(context, layoutId, data) {
    override fun convert(holder: ViewHolder?, menu: MailAccountListBean?, position: Int) {
        holder?.getView<TextView>(R.id.txtMenuName)?.isSelected = menu?.isSelected ?: false
        holder?.getView<TextView>(R.id.txtMenuName)?.text = menu?.emailAddr?.trim()
        holder?.setVisible(R.id.imgChecked, menu?.isSelected ?: false)
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }
}
