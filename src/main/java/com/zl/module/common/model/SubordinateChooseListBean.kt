/*
 * Recursive tree record where each node can hold child nodes of the same type in children. The id,
 * pid and value fields carry the TreeNodeId, TreeNodePid and TreeNodeLabel field annotations from
 * the tree selector package. isUser classifies a node by its type string.
 */
package com.zl.module.common.model

import com.zl.module.common.functions.selector.tree.TreeNodeId
import com.zl.module.common.functions.selector.tree.TreeNodeLabel
import com.zl.module.common.functions.selector.tree.TreeNodePid

data class SubordinateChooseListBean(
        var attributes: Any?,
        var children: List<SubordinateChooseListBean>?,
        var disabled: Boolean?,
        var fileExt: String?,
        var fileId: String?,
        var folderName: String?,
        var icon: String?,
        @field:TreeNodeId var id: String?,
        var index: String?,
        var isfile: String?,
        var isshare: Boolean?,
        var list: List<Any>?,
        var open: Boolean?,
        var parentDir: String?,
        @field:TreeNodePid var pid: String?,
        var previewUrl: String?,
        var size: String?,
        var sort: String?,
        var state: String?,
        var text: String?,
        var type: String?,
        var uploadTime: String?,
        var url: String?,
        @field:TreeNodeLabel var value: String?
) {
    /**
     * True only when type is exactly "1" or "user". A null type, "2" or "User" all give false,
     * since the comparison is case-sensitive.
     */
    fun isUser() = type == "1" || type == "user"
}
