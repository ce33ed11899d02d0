/*
 * Holds one dropdown option: a fixed id, with an editable name and checked state.
 */
package com.zl.module.common.model

import androidx.annotation.Keep

@Keep
data class DropdownMenu(
    val id: Int,
    var name: String = "",
    var checked: Boolean = false
)
