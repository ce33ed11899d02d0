/*
 * A Serializable set of pixel margins that FormCreator.parse copies into MarginLayoutParams.
 */
package com.zl.module.common.creator

import java.io.Serializable

/**
 * The positional order is left, right, top, bottom, which differs from setPadding's left, top,
 * right, bottom, so named arguments avoid swapped values.
 */
data class Margin(val left: Int = 0, val right: Int = 0, val top: Int = 0, val bottom: Int = 0) : Serializable
