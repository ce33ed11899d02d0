package com.zl.module.common.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import java.util.Locale

/**
 * Holds the application for code that has no context of its own.
 */
object Util {
    private var app: Application? = null
    private var config: Map<String, Any> = emptyMap()

    @JvmStatic
    fun init(app: Application, config: Map<String, Any>) {
        this.app = app
        this.config = config
    }

    @JvmStatic
    fun getApp(): Application =
        app ?: throw IllegalStateException("Util.init(app, map) must be called first")

    @JvmStatic
    fun getProcessName(pid: Int): String? {
        val am = getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
            ?: if (pid == android.os.Process.myPid()) Application.getProcessName() else null
    }

    @JvmStatic
    fun isChineseLanguage(): Boolean = Locale.getDefault().language == Locale.CHINESE.language
}
