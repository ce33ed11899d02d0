/*
 * Binds each BusiStageBean to a checkable list row: the group title shows only when non-empty, the
 * checkbox image follows isSelected, and the stage name fills the value text; clicks are left to
 * the item listener the caller registers.
 */
package com.zl.module.common.functions.selector.stage

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.BusiStageBean

class StageAdapter(context: Context, layoutId: Int, datas: MutableList<BusiStageBean>)
    : CommonAdapter<BusiStageBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: BusiStageBean?, position: Int) {
        holder?.setVisible(R.id.txtGroupTitle, bean?.groupTitle.isNullOrEmpty().not())
        holder?.setText(R.id.txtGroupTitle, bean?.groupTitle)
        holder?.getView<TextView>(R.id.txtGroupTitle)?.isClickable = false
        // A null bean or a null isSelected shows the unchecked image, since only an explicit true
        // picks the checked one.
        holder?.setImageResource(R.id.imgCheck, if (bean?.isSelected == true) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
        holder?.setText(R.id.txtValue, bean?.stageName)
    }

    override fun onClick(v: View?) {
    }
}
