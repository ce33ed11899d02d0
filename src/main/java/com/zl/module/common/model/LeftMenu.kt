/*
 * Describes a menu node that can nest, since children holds further LeftMenu entries, forming a
 * tree of any depth.
 */
package com.zl.module.common.model

/**
 * No property has a default, so every argument must be passed, though each may be null; both the
 * children list and its elements can be null.
 */
data class LeftMenu(
    var action: Int?,
    var actionName: String?,
    var alias: String?,
    var category: Int?,
    var categoryName: String?,
    var children: List<LeftMenu?>?,
    var code: String?,
    var hasChildren: Boolean?,
    var hasPermission: String?,
    var id: String?,
    var isDeleted: Int?,
    var isOpen: Int?,
    var isOpenName: String?,
    var name: String?,
    var parentId: String?,
    var parentName: String?,
    var path: String?,
    var remark: String?,
    var sort: Int?,
    var source: String?
)
