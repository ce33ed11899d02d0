/*
 * Holds one filter option: its type, its name and a mutable selected flag.
 */
package com.zl.module.common.model

/**
 * Every field has a default, so RecordFilter() gives an empty, unselected entry.
 */
data class RecordFilter(
    var type: String = "",
    var name: String = "",
    var isSelected: Boolean = false
)
