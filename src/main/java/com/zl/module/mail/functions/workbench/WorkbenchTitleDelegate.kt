/*
 * Draws a WorkbenchGridBean whose isTitle is true as a section header that shows only its title
 * text.
 */
package com.zl.module.mail.functions.workbench

import com.zhy.adapter.base.ItemViewDelegate
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.WorkbenchGridBean

class WorkbenchTitleDelegate : ItemViewDelegate<WorkbenchGridBean> {

    /**
     * 获取布局
     */
    override fun getItemViewLayoutId(): Int {
        return R.layout.mail_item_workbench_title
    }

    /**
     * 是否是当前的item类型
     */
    override fun isForViewType(item: WorkbenchGridBean?, position: Int): Boolean {
        // Null items give false here, so neither delegate claims them.
        return item?.isTitle ?: false
    }

    override fun convert(holder: ViewHolder?, t: WorkbenchGridBean?, position: Int) {
        // This forwards an empty payload list, so both convert forms bind the same way.
        convert(holder, t, position, mutableListOf())
    }

    override fun convert(holder: ViewHolder?, t: WorkbenchGridBean?, position: Int, payloads: MutableList<Any>) {
        holder?.setText(R.id.txtGridTitle, t?.title)
    }
}
