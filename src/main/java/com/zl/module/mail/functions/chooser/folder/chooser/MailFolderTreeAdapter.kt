/*
 * Shows folder nodes as rows in a RecyclerView on top of a shared tree adapter, where mAllNodes
 * holds every node and mNodes holds the visible ones. A row shows the node text and, when the node
 * wraps a MailFolderBean, the folder size in full-width parentheses. update rebuilds both lists
 * from datas but does not notify the view itself.
 */
package com.zl.module.mail.functions.chooser.folder.chooser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.common.functions.selector.tree.TreeHelper
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node
import com.zl.module.mail.R
import com.zl.module.mail.model.MailFolderBean

class MailFolderTreeAdapter<T>(val context:Context,  val datas:List<T>, val defaultExpandLevel:Int): TreeRecyclerViewAdapter<T>(context, datas, defaultExpandLevel) {

    override fun getCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent drops the layout params from the XML, so full width and
        // wrapped height are set by hand.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mail_item_folder, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return com.zl.module.mail.functions.chooser.folder.chooser.ViewHolder(view)
    }

    override fun getBindViewHolder(
        node: Node<*>?,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // Level and expand state are stored as view tags, keyed by ids from the common module, for
        // code that reads them from the row.
        holder.itemView.setTag(com.zl.module.common.R.id.level, node?.level)
        holder.itemView.setTag(com.zl.module.common.R.id.expand, node?.isExpand)

        if (holder is com.zl.module.mail.functions.chooser.folder.chooser.ViewHolder) {
            if (node?.t is MailFolderBean){
                // For a folder named Inbox with a null size, the row reads Inbox（0）.
                holder.txtFolderName?.text = "${node.text}（${(node.t as MailFolderBean).size ?: 0}）"
            }else{
                holder.txtFolderName?.text = node?.text
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener captures the bind position but reads mNodes only at click time.
        getBindViewHolder(mNodes!![position], position, holder)
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (mOnTreeNodeClickListener != null) {
                mOnTreeNodeClickListener!!.onClick(mNodes!![position], position)
            }
        })
    }

    fun update() {
        val buildList: List<Node<*>>? = TreeHelper.getSortedNodes(datas, defaultExpandLevel)
        // An existing mAllNodes list is refilled in place, keeping the same instance, and stays
        // unchanged if the sorted list is null.
        if (mAllNodes != null) {
            buildList?.let {
                mAllNodes!!.clear()
                mAllNodes!!.addAll(it)
            }
        } else {
            mAllNodes = buildList
        }
        mNodes = TreeHelper.filterVisibleNode(mAllNodes!!)
    }

    fun getShowNodes():List<Node<*>>{
        // This throws if it is called before mNodes has been set.
        return mNodes!!
    }
}
