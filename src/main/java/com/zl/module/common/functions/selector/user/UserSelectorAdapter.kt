/*
 * Shows user and department entries as an expandable tree in a RecyclerView, built on
 * TreeRecyclerViewAdapter, which holds the full node list mAllNodes and the visible list mNodes.
 * Each row shows the node text, a department badge for department types, and an up or down arrow
 * only when the node has children. update rebuilds the sorted nodes from datas and refilters the
 * visible ones, so it runs after the contents of datas change and before getShowNodes is read.
 */
package com.zl.module.common.functions.selector.user

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.zl.module.common.R
import com.zl.module.common.functions.selector.tree.TreeHelper
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node
import com.zl.module.common.model.UserEmailSelectorBean

class UserSelectorAdapter<T>(context: Context, val datas: List<T>, val defaultExpandLevel: Int) :
    TreeRecyclerViewAdapter<T>(context, datas, defaultExpandLevel) {


    override fun getCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_select_style_2, null)
        // The view is inflated without a parent, so its root loses the XML layout params; these
        // params make each row full width with its content height.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemView.layoutParams = layoutParams
        val viewHolder: RecyclerView.ViewHolder = ViewHolder(itemView)
        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun getBindViewHolder(node: Node<*>?, position: Int, viewHolder: RecyclerView.ViewHolder) {
        // The level and expand state are tagged on every item view, even when the holder is not
        // this adapter's ViewHolder.
        with(viewHolder.itemView) {
            setTag(R.id.level, node?.level)
            setTag(R.id.expand, node?.isExpand)
        }
        if (viewHolder !is ViewHolder) {
            return
        }
        // Holders are recycled, so the status icon and the badge are hidden on every bind, and the
        // badge is shown again only for departments.
        viewHolder.imgSelectStatus?.apply { visibility = View.GONE }
        viewHolder.txtType?.apply { visibility = View.GONE }
        val data: Any? = node?.t
        if (data is UserEmailSelectorBean) {
            // A type of "0" or "dept" marks a department, and any other type leaves the badge
            // hidden.
            when (data.type) {
                "0", "dept" -> {
                    viewHolder.txtType?.apply { text = "部门" }
                    viewHolder.txtType?.apply { visibility = View.VISIBLE }
                }
            }
        }
        viewHolder.txtItem?.apply { text = node?.text }
        if (node?.children.isNullOrEmpty()) {
            viewHolder.imgExpand?.apply { visibility = View.GONE }
        } else {
            viewHolder.imgExpand?.apply { visibility = View.VISIBLE }
            viewHolder.imgExpand?.apply {
                // Reaching here means node has children, so it is not null, but isExpand must also
                // be set or the !! throws.
                setImageResource(
                    if (node?.isExpand!!) {
                        R.drawable.ic_arrow_blue_up
                    } else {
                        R.drawable.ic_arrow_black_down
                    }
                )
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgExpand: ImageView? =
            itemView.findViewById(R.id.imgExpand)
        var imgSelectStatus: ImageView? =
            itemView.findViewById(R.id.imgSelectStatus)
        var txtItem: TextView? =
            itemView.findViewById(R.id.txtItem)
        var txtType: RoundTextView? =
            itemView.findViewById(R.id.txtType)
    }

    fun update() {
        val list = TreeHelper.getSortedNodes(datas, defaultExpandLevel)
        // The existing list is cleared and refilled, so the same instance is kept, and when
        // TreeHelper returns null the previous nodes stay.
        if (mAllNodes != null) {
            list?.let {
                mAllNodes!!.clear()
                mAllNodes!!.addAll(it)
            }
        } else {
            mAllNodes = list
        }
        //过滤出需要显示的Node
        mNodes = TreeHelper.filterVisibleNode(mAllNodes!!)
    }

    /**
     * Scans all nodes, including those under collapsed parents. Every node needs a non-null
     * isSelected, and mAllNodes must already be set.
     */
    fun getSelectedNodes(): List<Node<*>> {
            val list: MutableList<Node<*>> = ArrayList<Node<*>>()
            mAllNodes!!.forEach {
                if (it.isSelected!!) {
                    list.add(it)
                }
            }
            return list
        }

    /**
     * Returns the visible nodes from the last filtering and requires mNodes to be set.
     */
    fun getShowNodes(): List<Node<*>> {
        return mNodes!!
    }

}
