/*
 * Flat dictionary record without children, whose deleted and sealed flags are strings, not ints.
 */
package com.zl.module.common.model

data class FieldDictionary2(
    var code: String?,
    var dictKey: String?,
    var dictValue: String?,
    var id: String?,
    var isDeleted: String?,
    var isSealed: String?,
    var parentId: String?,
    var remark: String?,
    var sort: Int?
)
