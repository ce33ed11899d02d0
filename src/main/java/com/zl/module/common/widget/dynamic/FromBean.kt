/*
 * Data class holding two mutable strings, with value-based equality.
 */
package com.zl.module.common.widget.dynamic

data class FromBean(
    var from: String,
    var specialKey: String
)
