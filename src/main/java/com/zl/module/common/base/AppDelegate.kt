package com.zl.module.common.base

import android.app.Application

/**
 * What the Application hands its start to.
 */
interface AppDelegate {
    /**
     * Returns the Application this delegate acts for.
     */
    fun get(): Application
    fun onCreate()
    fun getCallback(): Application.ActivityLifecycleCallbacks
    fun addCallback(callbacks: Application.ActivityLifecycleCallbacks)
}
