/*
 * Groups fifteen nullable, mutable properties into one data class, so equality, hashing and copies
 * cover every property.
 */
package com.zl.module.common.model

/**
 * Only options has a default, so callers must pass every other argument, even when its value is
 * null.
 */
data class BusiForm(
    var corpId: String?,
    var fieldName: String?,
    var fieldText: String?,
    var fieldType: Int?,
    var hide: Int?,
    var id: Int?,
    var isDefault: Int?,
    var isShow: Int?,
    var options: MutableList<UserOption>? = null,
    var required: Int?,
    var setType: Int?,
    var sort: Int?,
    var submitFieldName: String?,
    var type: Int?,
    var userId: String?
)
