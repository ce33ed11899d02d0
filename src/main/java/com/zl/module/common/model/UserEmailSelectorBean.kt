/*
 * Describes one node of a selector tree: children nests more instances of the same type, while id,
 * pid and value carry the TreeNodeId, TreeNodePid and TreeNodeLabel annotations.
 */
package com.zl.module.common.model

import com.zl.module.common.functions.selector.tree.TreeNodeId
import com.zl.module.common.functions.selector.tree.TreeNodeLabel
import com.zl.module.common.functions.selector.tree.TreeNodePid

/**
 * Every property is nullable, but only children has a default, so all the others must be given
 * when constructing.
 */
data class UserEmailSelectorBean(
    var attributes: Any?,
    var disabled: Boolean?,
    var fileExt: String?,
    var fileId: String?,
    var folderName: String?,
    var icon: String?,
    var children: MutableList<UserEmailSelectorBean>? = null,
    @TreeNodeId
    var id: String?,
    var index: String?,
    var isfile: String?,
    var isshare: Boolean?,
    var list: MutableList<String>?,
    var open: Boolean?,
    var parentDir: String?,
    @TreeNodePid
    var pid: String?,
    var previewUrl: String?,
    var size: String?,
    var sort: String?,
    var state: String?,
    var text: String?,
    var type: String?,
    var uploadTime: String?,
    var url: String?,
    @TreeNodeLabel
    var value: String?
)
