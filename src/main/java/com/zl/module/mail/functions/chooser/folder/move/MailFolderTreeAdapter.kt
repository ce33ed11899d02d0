/*
 * Shows a flat list of tree nodes as rows, each with a checkbox icon, a title (bold at level 1)
 * and an expand arrow when the node has children. Taps on a checkbox go to the listener passed in,
 * which gets the row position from a view tag. `getSelectedNodes` scans every node, hidden ones
 * included, while `getShowNodes` returns only the visible list. `update` rebuilds both lists from
 * `datas` and `defaultExpandLevel`.
 */
package com.zl.module.mail.functions.chooser.folder.move

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zl.module.common.R
import com.zl.module.common.functions.selector.tree.TreeHelper
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node

class MailFolderTreeAdapter<T>(context: Context,
                               val datas: List<T>,
                               val defaultExpandLevel: Int,
                               val itemViewClickListener: View.OnClickListener) : TreeRecyclerViewAdapter<T>(context, datas, defaultExpandLevel) {

    override fun getCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent leaves the row with no layout params, so full width and
        // wrap-content height are set by hand.
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_select_style_2, null)
        itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        return MailFolderTreeAdapter.ViewHolder(itemView)
    }

    override fun getBindViewHolder(node: Node<*>?, position: Int, holder: RecyclerView.ViewHolder) {
        val level = node?.getLevel()
        holder.itemView.setTag(R.id.level, level)
        holder.itemView.setTag(R.id.expand, node?.isExpand)
        if (holder is MailFolderTreeAdapter.ViewHolder) {
            val viewHolder: MailFolderTreeAdapter.ViewHolder = holder
            viewHolder.txtItem?.setText(node?.text)
            // Only level 1 rows are bold; a null node gives a null level, so the text is not bold.
            viewHolder.txtItem?.getPaint()?.isFakeBoldText = (level != null && level == 1)
            // The `!!` throws if the node, or its `isSelected` value, is null.
            viewHolder.imgSelectStatus?.setImageResource(
                    if (node?.isSelected!!)
                        R.drawable.mail_ic_checkbox_checked
                    else
                        R.drawable.mail_ic_checkbox_default
            );

            // the position lets the click listener find the node
            viewHolder.imgSelectStatus?.setTag(R.id.position, position)
            // One listener serves every row, and it tells rows apart by the position tag set just
            // above.
            viewHolder.imgSelectStatus?.setOnClickListener(itemViewClickListener)

            // A null node or a null or empty child list hides the arrow.
            if (node?.children.isNullOrEmpty()) {
                viewHolder.imgExpand?.setVisibility(View.GONE)
            } else {
                viewHolder.imgExpand?.setVisibility(View.VISIBLE)
                viewHolder.imgExpand?.setImageResource(
                        if (node?.isExpand!!)
                            R.drawable.ic_arrow_blue_up
                        else
                            R.drawable.ic_arrow_black_down
                )
            }
        }
    }

    class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        var imgExpand:ImageView?=itemView.findViewById(R.id.imgExpand)
        var imgSelectStatus:ImageView?=itemView.findViewById(R.id.imgSelectStatus)
        var txtItem:TextView?=itemView.findViewById(R.id.txtItem)
    }

    /**
     * Scans all nodes, not just the visible ones, so selected nodes inside collapsed branches are
     * included; throws if `mAllNodes` or any `isSelected` is null.
     */
    fun getSelectedNodes():List<Node<*>?>{
        val selectedNodes:MutableList<Node<*>?> = mutableListOf()
        for (node in mAllNodes!!){
            if (node.isSelected!!){
                selectedNodes.add(node)
            }
        }
        return selectedNodes
    }

    fun getShowNodes():List<Node<*>>{
        return mNodes!!
    }

    fun update(){
        val nodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel)
        // The existing list is cleared and refilled in place, so holders of that same list see the
        // new nodes; if the rebuild returns null, the old nodes stay.
        if (null != mAllNodes){
            if (null != nodes){
                mAllNodes!!.clear()
                mAllNodes!!.addAll(nodes)
            }
        }else{
            mAllNodes = nodes
        }
        // The visible list is always rebuilt from the full list, whichever branch ran.
        mNodes = TreeHelper.filterVisibleNode(mAllNodes!!)
    }
}
