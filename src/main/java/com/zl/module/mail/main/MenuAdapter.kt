/*
 * Binds MenuBean items to a list row. The TextView's selected state follows isSelected, and its
 * text is the item name followed by getSuffix(). The check image is hidden on every row, and
 * clicks on the adapter do nothing.
 */
package com.zl.module.mail.main

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.MenuBean

class MenuAdapter(
    context: Context,
    layoutId: Int,
    data: List<MenuBean>
) : CommonAdapter<MenuBean>(context, layoutId, data) {
    override fun convert(holder: ViewHolder?, menu: MenuBean?, position: Int) {
        holder?.getView<TextView>(R.id.txtMenuName)?.isSelected = menu?.isSelected ?: false
        holder?.getView<TextView>(R.id.txtMenuName)?.text = menu?.itemName + menu?.getSuffix()
        holder?.setVisible(R.id.imgChecked, false)
    }

    override fun onClick(v: View?) {}
}
