/*
 * Lists company users with an optional group header and a check mark on selected ones, and sends
 * each row tap to the listener supplied by the caller, which reads the row position from the view
 * tag.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.customer.R

class CustomerShareAdapter(context: Context, layoutId: Int, datas: List<CompanyUserBean>, var itemViewListener: View.OnClickListener) : CommonAdapter<CompanyUserBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: CompanyUserBean?, position: Int) {
        holder?.setVisible(R.id.txtGroup, bean?.showGroup ?: false)
        holder?.setText(R.id.txtGroup, bean?.group)
        holder?.setText(R.id.txtName, bean?.name)
        holder?.setVisible(R.id.imgCheck, bean?.isSelected ?: false)

        // Tagging the position lets the one shared itemViewListener tell which row was tapped.
        holder?.getView<View>(R.id.btnItemLayout)?.setTag(R.id.position, position)
        holder?.getView<View>(R.id.btnItemLayout)?.setOnClickListener(itemViewListener)
    }

    override fun onClick(p0: View?) {
    }

    /**
     * 格式化头部
     * @param name
     */
    private fun formatHead(name: String?): String {
        // Null or empty names give "#", and longer names are cut to three characters, so
        // "Alexander" becomes "Ale".
        if (name.isNullOrEmpty()) return "#"
        return if (name.length > 3){
            name.substring(0,3)
        } else {
            name
        }
    }
}
