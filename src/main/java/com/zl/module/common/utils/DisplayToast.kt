package com.zl.module.common.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows toasts with the application context, from any screen.
 */
class DisplayToast private constructor() {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun display(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        val ctx = context ?: return
        if (!text.isNullOrEmpty()) Toast.makeText(ctx, text, duration).show()
    }

    companion object {
        private val INSTANCE = DisplayToast()

        @JvmStatic
        fun getInstance(): DisplayToast = INSTANCE
    }
}
