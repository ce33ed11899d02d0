/*
 * Selectable entry of name, key and value; every field has a default.
 */
package com.zl.module.common.model

data class SimpleListBean(
    var name: String? = "",
    var key: String? = "",
    var value: String? = "",
    var isSelected: Boolean? = false
)
