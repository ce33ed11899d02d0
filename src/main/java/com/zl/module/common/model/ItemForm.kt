/*
 * Holds one form item's state as a mutable data class; every property is nullable and has a
 * default, so an instance can be built with no arguments.
 */
package com.zl.module.common.model

/**
 * Flag fields are Ints that start at 0, except isShow, which starts at 1; options starts as null,
 * not an empty list.
 */
data class ItemForm(

    var editFieldName: Int? = 0,
    var editOutType: Int? = 0,
    var editRequired: Int? = 0,
    var editShowHiden: Int? = 0,
    var field: String? = "",
    var id: String? = "",
    var inputText: String? = "",
    var isEdit: Int? = 0,
    var isRequired: Int? = 0,
    var isSelf: Int? = 0,
    var isShow: Int? = 1,
    var key: String? = "",
    var name: String? = "",
    var options: List<UserOption>? = null,
    var outType: Int? = 0,
    var owner: Int? = 0
)
