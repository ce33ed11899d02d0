/*
 * Models one tree node that links to its parent and its children. Its depth is worked out from the
 * parent chain, and collapsing a node also collapses every node below it.
 */
package com.zl.module.common.model

import java.io.Serializable

data class Node<T>(var id: String = "",
                   var pid: String = "",
                   var text: String = "",
                   var level: Int? = 1,
                   var isSelected: Boolean? = false,
                   var isExpand: Boolean? = false,
                   var t: T? = null,//自定义数据
                   var parent: Node<*>? = null,
                   var children: List<Node<*>>? = arrayListOf()) :Serializable{

    /**是否是叶子结点*/
    val isLeaf get() = children == null || children!!.size == 0
    //层级由父节点链计算，根节点为1
    @JvmName("depth")
    fun getLevel(): Int = if (parent == null) 1 else parent?.getLevel()!! + 1
    /**是否展开*/
    fun setExpand(expand: Boolean) {
        isExpand = expand
        // Expanding leaves the children as they are; only collapsing recurses down.
        if (!isExpand!!) {
            //如果当前节点不是展开状态，就把它的子节点（可能有多级）都折叠
            if (children != null && children!!.isNotEmpty())
                for (i in children!!.indices) {
                    children!![i].setExpand(isExpand!!)
                }
        }
    }
    /**
     * Returns false for a root, or when the parent's flag is null.
     */
    fun isParentExpand() = if(parent!=null) if(parent!!.isExpand!=null) parent!!.isExpand!! else false else false
    /**是否根节点*/
    fun isRoot() = parent == null
    override fun toString(): String {
        return "Node: {id:$id,pid:$pid,text:$text,level:$level,isSelected:$isSelected,isExpand:$isExpand}"
    }


}
