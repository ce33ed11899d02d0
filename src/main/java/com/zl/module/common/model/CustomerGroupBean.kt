/*
 * Holds one node of a nested group tree read through fastjson. The tree selector annotations mark
 * id as the node key, pid as the parent key and text as the label. children1 holds the nested
 * nodes and is filled from the JSON key "children".
 */
package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField
import com.zl.module.common.functions.selector.tree.TreeNodeId
import com.zl.module.common.functions.selector.tree.TreeNodeLabel
import com.zl.module.common.functions.selector.tree.TreeNodePid

/**
 * Every property is a nullable var with no default, and children1 repeats this same type for each
 * deeper level.
 */
data class CustomerGroupBean(
    var disabled: Boolean?,
    var fileExt: String?,
    var fileId: String?,
    var folderName: String?,
    var icon: String?,
    @TreeNodeId
    var id: String?,
    var index: String?,
    var isfile: String?,
    var isshare: Boolean?,
    var list: List<Any?>?,
    var open: Boolean?,
    var parentDir: String?,
    @TreeNodePid
    var pid: String?,
    var previewUrl: String?,
    var size: String?,
    var sort: String?,
    var state: String?,
    @TreeNodeLabel
    var text: String?,
    var type: String?,
    var uploadTime: String?,
    var url: String?,
    var value: String?,
    @JSONField(name = "children")
    var children1: MutableList<CustomerGroupBean>?
)
