package com.zl.erp

import android.app.Application
import com.zl.erp.utils.NotificationUtils
import com.zl.module.common.constant.Url
import com.zl.module.common.utils.SPUtils

/**
 * The application: hands the start to the common module's delegate, then points the server at the
 * domain saved on the domain setting screen, if any, and puts up the debug notification whose tap
 * opens the config sheet.
 */
class App : Application() {

    private val delegate = AppDelegateImpl(this)

    override fun onCreate() {
        super.onCreate()
        // The delegate starts first, and the saved domain is applied after it.
        delegate.onCreate()
        val domain = SPUtils.get().getString("domain")
        if (!domain.isNullOrEmpty()) {
            // A saved domain replaces the server URL with its /api path. An empty or missing value
            // keeps the default.
            Url.OFFICIAL_URL = "$domain/api"
        }
        NotificationUtils.instance.init(this)
        NotificationUtils.instance.buildNotification(NotificationUtils.NotificationType.DEBUG_MSG_ID,
            "调试", "打开配置", NotificationUtils.NotificationType.NOTIFICATION_FIXED)
    }
}
