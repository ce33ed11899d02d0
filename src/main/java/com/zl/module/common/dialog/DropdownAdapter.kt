/*
 * Binds each DropdownMenu to a row. The row's txtName shows the item's name and is marked selected
 * when the item's checked flag is true; the base CommonAdapter inflates layoutId for each item in
 * datas.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.DropdownMenu

class DropdownAdapter constructor(
    context: Context,
    @LayoutRes layoutId: Int,
    datas: MutableList<DropdownMenu>)
    : CommonAdapter<DropdownMenu>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: DropdownMenu?, position: Int) {
        // A null bean or a null checked falls back to false, so a recycled row never keeps an
        // earlier item's selection.
        holder?.getView<TextView>(R.id.txtName)?.isSelected = bean?.checked ?: false
        holder?.setText(R.id.txtName, bean?.name)
    }

    override fun onClick(v: View?) {

    }
}
