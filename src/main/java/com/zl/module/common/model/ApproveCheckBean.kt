/*
 * Response wrapper pairing a data list, a set object and a success flag defaulting to false.
 */
package com.zl.module.common.model

data class ApproveCheckBean(
    var `data`: List<Data>?,
    var set: Set?,
    var success: Boolean? = false
)
