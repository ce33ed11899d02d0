/*
 * Binds each MenuBean to a row of the given layout through CommonAdapter's convert callback,
 * filling an icon image and a name text.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.MenuBean

class MenuAdapter(
    context: Context,
    layoutId: Int,
    datas: List<MenuBean>
) : CommonAdapter<MenuBean>(context, layoutId, datas) {

    override fun convert(
        holder: ViewHolder?,
        menu: MenuBean?,
        position: Int
    ) {
        // The icon is set only when it is non-null and non-zero, so a bean with icon 0 leaves the
        // icon view unchanged.
        val iconId = menu?.icon
        if (iconId != null && iconId != 0){
            holder?.setImageResource(R.id.imgIcon,iconId)

        }
        holder?.setText(R.id.txtName,menu?.name)
    }

    override fun onClick(v: View?) {

    }
}
