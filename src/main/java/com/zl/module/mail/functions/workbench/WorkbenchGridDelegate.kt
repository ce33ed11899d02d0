/*
 * Draws a WorkbenchGridBean whose isTitle is false as a grid cell with an icon and a label. The
 * title also becomes the icon's accessibility description.
 */
package com.zl.module.mail.functions.workbench

import android.widget.ImageView
import com.zhy.adapter.base.ItemViewDelegate
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.WorkbenchGridBean

class WorkbenchGridDelegate : ItemViewDelegate<WorkbenchGridBean> {

    /**
     * 获取布局
     */
    override fun getItemViewLayoutId(): Int {
        return R.layout.mail_item_workbench
    }

    /**
     * 是否是当前的item类型
     */
    override fun isForViewType(item: WorkbenchGridBean?, position: Int): Boolean {
        // A null item matches neither this delegate nor the title delegate, since both return
        // false for null.
        return if (item == null) false else !item.isTitle
    }

    override fun convert(holder: ViewHolder?, t: WorkbenchGridBean?, position: Int) {
        // This form without payloads forwards an empty list, and payloads play no part in binding.
        convert(holder, t, position, mutableListOf())
    }

    override fun convert(holder: ViewHolder?, t: WorkbenchGridBean?, position: Int, payloads: MutableList<Any>) {
        holder?.setText(R.id.txtValue, t?.title)
        // A missing bean or icon falls back to resource id 0.
        holder?.setImageResource(R.id.imgIcon, t?.icon?:0)
        holder?.getView<ImageView>(R.id.imgIcon)?.contentDescription = t?.title
    }
}
