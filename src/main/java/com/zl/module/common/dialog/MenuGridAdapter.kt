/*
 * Binds each MenuGridBean to a grid cell of the given layout, setting the cell's name text and
 * icon image in convert.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.MenuGridBean

class MenuGridAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<MenuGridBean>
) : CommonAdapter<MenuGridBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: MenuGridBean?, position: Int) {
        holder?.apply {
            setText(R.id.txtName,bean?.name)
            // Unlike MenuAdapter, a null bean or null iconRes still makes this call, passing 0
            // instead of skipping it.
            setImageResource(R.id.imgIcon,bean?.iconRes?:0)
        }
    }

    override fun onClick(v: View?) {

    }
}
