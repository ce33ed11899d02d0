/*
 * A key-value pair whose fields default to empty strings rather than null.
 */
package com.zl.module.common.model

data class PointValue(
    var fieldKey: String? = "",
    var fieldValue: String? = ""
)
