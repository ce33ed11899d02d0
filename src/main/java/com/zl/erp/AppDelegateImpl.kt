package com.zl.erp

import android.app.Application
import com.zl.module.common.base.BaseApplicationDelegate

/**
 * The application delegate of this app: everything but get() comes from BaseApplicationDelegate.
 */
class AppDelegateImpl(private val app: Application) : BaseApplicationDelegate() {
    /**
     * Gives the base delegate this application instance.
     */
    override fun get(): Application = app
}
