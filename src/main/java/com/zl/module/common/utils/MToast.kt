package com.zl.module.common.utils

/**
 * Short toasts from places with no screen at hand (receivers, view models).
 */
object MToast {
    fun shortToast(message: String) {
        DisplayToast.getInstance().display(message)
    }
}
