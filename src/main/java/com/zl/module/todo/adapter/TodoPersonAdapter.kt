/*
 * Shows each person's name next to a remove button whose visibility follows deletable. A remove
 * click sends the row position and the clicked view to itemViewClickCallback.
 */
package com.zl.module.todo.adapter

import android.content.Context
import android.view.View
import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.todo.R

class TodoPersonAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<BacklogUserVO>,
    val itemViewClickCallback: (Int, View) -> Unit
) :
    CommonAdapter<BacklogUserVO>(context, layoutId, datas), View.OnClickListener {

    /**
     * Does nothing; remove clicks use the per-row lambda set in convert instead.
     */
    override fun onClick(v: View) {
    }

    /**
     * Read only in convert, so a change shows after the rows are bound again.
     */
    var deletable = false

    override fun convert(holder: ViewHolder?, bean: BacklogUserVO?, position: Int) {
        holder?.setText(R.id.txtName, bean?.userName)
        holder?.setVisible(R.id.btnRemove, deletable)
        holder?.getView<RoundTextView>(R.id.btnRemove)?.setOnClickListener {
            itemViewClickCallback(position, it)
        }
    }
}
