/*
 * Models one node of a dictionary tree: children nest the same type, and the annotations mark the
 * fields used as the tree node's label, id and parent id.
 */
package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField
import com.zl.module.common.functions.selector.tree.TreeNodeId
import com.zl.module.common.functions.selector.tree.TreeNodeLabel
import com.zl.module.common.functions.selector.tree.TreeNodePid

/**
 * fastjson binds the JSON key id to fieldId, so JSON carries id while Kotlin code uses fieldId;
 * the generated equals and hashCode still compare children.
 */
data class FieldDictionary(
        var children: List<FieldDictionary>?,
        var code: String?,
        var dictKey: String?,
        @TreeNodeLabel
        var dictValue: String?,
        var hasChildren: Boolean?,
        @JSONField(name = "id")
        @TreeNodeId
        var fieldId: String?,
        var isDeleted: Int?,
        var isSealed: Int?,
        @TreeNodePid
        var parentId: String?,
        var parentName: String?,
        var remark: String?,
        var sort: Int?
) {
    // Children are left out so nested trees are not printed recursively.
    override fun toString(): String {
        // fieldId is printed under the name id, matching the JSON key rather than the property
        // name.
        return "FieldDictionary( code=$code, dictKey=$dictKey, dictValue=$dictValue, hasChildren=$hasChildren, id=$fieldId, isDeleted=$isDeleted, isSealed=$isSealed, parentId=$parentId, parentName=$parentName, remark=$remark, sort=$sort)"
    }
}
