package com.zl.erp

import android.app.Application
import com.zl.module.common.constant.Url
import com.zl.module.common.utils.SPUtils

/**
 * The application: hands the start to the common module's delegate, then points the server at the
 * domain saved on the domain setting screen, if any.
 */
class App : Application() {

    private val delegate = AppDelegateImpl(this)

    override fun onCreate() {
        super.onCreate()
        delegate.onCreate()
        val domain = SPUtils.get().getString("domain")
        if (!domain.isNullOrEmpty()) {
            Url.OFFICIAL_URL = "$domain/api"
        }
    }
}
