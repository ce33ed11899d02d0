/*
 * Carries one bus event as an integer code with an optional payload of any type.
 */
package com.zl.module.common.event

data class BusEvent(
        var code: Int,
        var obj: Any? = null
)
