/*
 * Binds filter options to list rows, showing each option's name and carrying its selected flag
 * onto the name view.
 */
package com.zl.module.common.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.RecordFilter

class RecordFilterAdapter(
    context: Context,
    layoutId: Int,
    datas: List<RecordFilter>
) :
    CommonAdapter<RecordFilter>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: RecordFilter?, position: Int) {
        holder?.getView<TextView>(R.id.txtName)?.apply {
            // Setting isSelected lets a state-based background or color reflect the choice; null
            // beans count as unselected.
            isSelected = bean?.isSelected ?: false
        }
        holder?.setText(R.id.txtName, bean?.name)
    }

    override fun onClick(v: View?) {

    }

}
