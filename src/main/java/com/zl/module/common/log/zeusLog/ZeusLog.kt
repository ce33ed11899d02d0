package com.zl.module.common.log.zeusLog

import android.util.Log

/**
 * The app's log: messages of any type, throwables with their stack trace.
 */
object ZeusLog {
    @JvmStatic
    fun i(tag: String, msg: Any?) {
        if (msg is Throwable) Log.i(tag, msg.message, msg) else Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: Any?) {
        if (msg is Throwable) Log.e(tag, msg.message, msg) else Log.e(tag, msg.toString())
    }
}
