package com.zl.module.common.utils

import android.app.Activity
import android.content.Context
import java.util.Stack
import kotlin.system.exitProcess

/**
 * The stack of live activities, kept by the application's lifecycle callbacks.
 */
class AppManager private constructor() {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /** Removes a destroyed activity from the stack. */
    fun finishActivity(activity: Activity?) {
        if (activity != null) activityStack.remove(activity)
    }

    fun currentActivity(): Activity? = if (activityStack.isEmpty()) null else activityStack.lastElement()

    fun AppExit(context: Context?) {
        activityStack.toList().forEach { it.finish() }
        activityStack.clear()
        exitProcess(0)
    }

    companion object {
        private val INSTANCE = AppManager()

        @JvmStatic
        fun getAppManager(): AppManager = INSTANCE
    }
}
