/*
 * Holds a dictKey and dictValue pair, each defaulting to empty but nullable.
 */
package com.zl.module.common.model

data class UserOption(
    var dictKey: String? = "",
    var dictValue: String? = ""
)
