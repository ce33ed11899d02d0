/*
 * Supplies the row layout and binding for the picker's tree list on top of
 * TreeRecyclerViewAdapter. Each bound row stores its level and expand state as tags on the item
 * view and its position as a tag on the checkbox. Checkbox clicks go to the listener passed in by
 * the activity, which reads that position tag to index getShowNodes. getSelectedNodes scans
 * mAllNodes, while getShowNodes returns mNodes.
 */
package com.zl.module.common.functions.selector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.common.R
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node
import com.zl.module.common.model.SubordinateChooseListBean

class TreeSelectorAdapter<T> (
        context: Context,
        datas: List<T>,
        defaultExpandLevel: Int,
        val itemViewClickListener: View.OnClickListener
) : TreeRecyclerViewAdapter<T>(context, datas, defaultExpandLevel) {
    override fun getCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent drops the root's XML layout params, so full-width,
        // wrap-height params are set explicitly on the next line.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_select_style_2, null)
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(itemView)
    }

    override fun getBindViewHolder(node: Node<*>?, position: Int, holder: RecyclerView.ViewHolder) {
        holder.itemView.setTag(R.id.level, node?.level)
        holder.itemView.setTag(R.id.expand, node?.isExpand)
        if (holder is TreeRecyclerViewAdapter.ViewHolder) {
            holder.txtItem?.text = node?.text
            if (holder.imgSelectStatus != null) {
                holder.imgSelectStatus?.setImageResource(if (node?.isSelected!!)
                    R.drawable.mail_ic_checkbox_checked
                else
                    R.drawable.mail_ic_checkbox_default
                )
            }
            // This tag is what the activity's checkbox listener reads back under R.id.position.
            holder.imgSelectStatus?.setTag(R.id.position, Integer.valueOf(position))
            holder.imgSelectStatus?.setOnClickListener(itemViewClickListener)

            // The label is hidden first because recycled holders keep their last visibility. It is
            // shown, as 部门, only when the type is "0" or "dept".
            holder.txtType?.visibility = View.GONE
            if(node?.t is SubordinateChooseListBean) {
                val t = node?.t as SubordinateChooseListBean
                when(t.type) {
                    "0", "dept" -> {
                        holder.txtType?.text = "部门"
                        holder.txtType?.visibility = View.VISIBLE
                    }
                }
            }

            // The arrow is shown only for nodes with children: up when expanded, down when
            // collapsed.
            if (node?.children.isNullOrEmpty()) {//无子级
                holder.imgExpand?.visibility = View.GONE
            } else {//有子级
                holder.imgExpand?.visibility = View.VISIBLE
                if (holder.imgExpand != null) {
                    holder.imgExpand?.setImageResource(if (node?.isExpand!!)
                        R.drawable.ic_arrow_blue_up
                    else
                        R.drawable.ic_arrow_black_down)
                }
            }
        }
    }

    fun getSelectedNodes(): List<Node<*>> {
        val selectedNodes = mutableListOf<Node<*>>()
        // Every node with isSelected set to true is collected, in mAllNodes order, whether or not
        // it is currently shown.
        for(item in mAllNodes!!) {
            if(item.isSelected!!) selectedNodes.add(item)
        }
        return selectedNodes
    }

    fun getShowNodes() : List<Node<*>> {
        return mNodes!!
    }
}
