/*
 * Exposes a static notify entry point that takes an Android Context.
 */
package com.zl.erp.utils

import android.content.Context

class JNotifer {
    companion object {
        fun notify(context: Context) {
            TODO()
        }
    }


}
