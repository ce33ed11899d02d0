/*
 * Binds menu entries to rows with an icon, a name, and a text color that marks the selected entry.
 */
package com.zl.module.common.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.MenuBean

class SimpleMenuAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<MenuBean>
) : CommonAdapter<MenuBean>(context, layoutId, datas) {

    override fun onClick(v: View?) {

    }

    override fun convert(holder: ViewHolder?, bean: MenuBean?, position: Int) {
        // A missing icon passes 0 as the resource id.
        holder?.setImageResource(R.id.imgMenu, bean?.icon ?: 0)
        holder?.setText(R.id.txtMenu, bean?.name)
        // Both branches set a color because a reused row must lose the blue of a previously
        // selected entry.
        if(bean?.selected == true){
            holder?.setTextColor(R.id.txtMenu, ContextCompat.getColor(mContext, R.color.blue_2a))
        } else {
            holder?.setTextColor(R.id.txtMenu, ContextCompat.getColor(mContext, R.color.black_2d))
        }
    }
}
