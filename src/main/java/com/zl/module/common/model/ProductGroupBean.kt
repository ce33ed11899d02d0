package com.zl.module.common.model

import com.zl.module.common.functions.selector.tree.TreeNodeId
import com.zl.module.common.functions.selector.tree.TreeNodeLabel
import com.zl.module.common.functions.selector.tree.TreeNodePid

/**
 * 商品分类树
 */
data class ProductGroupBean(
        var attributes: Any?,
        var disabled: Boolean?,
        var fileExt: String?,
        var fileId: String?,
        var folderName: String?,
        var icon: String?,
        @TreeNodeId var id: String?,
        var index: String?,
        var isfile: String?,
        var isshare: Boolean?,
        var list: List<Any>?,
        var open: Boolean?,
        var parentDir: String?,
        @TreeNodePid var pid: String?,
        var previewUrl: String?,
        var size: String?,
        var sort: Int?,
        var state: String?,
        @TreeNodeLabel var text: String?,
        var type: String?,
        var uploadTime: String?,
        var url: String?,
        var value: String?,
        var children: MutableList<ProductGroupBean>?)
