/*
 * Renders each string as the text of txtMenu in the given row layout; ListDialog2's setMenu uses
 * it with item_list_menu_1.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R

/**
 * 菜单列表Adapter
 */
class ListDialog2Adapter constructor(
        context: Context,
        @LayoutRes layoutId: Int,
        datas: MutableList<String>)
    : CommonAdapter<String>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: String?, position: Int) {
        holder?.setText(R.id.txtMenu, bean)
    }

    override fun onClick(v: View?) {

    }
}
