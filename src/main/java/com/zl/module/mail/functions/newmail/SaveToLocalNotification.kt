/*
 * Utils.Consumer that sets up a notification builder with a save-to-local title, the launcher
 * small icon and a null content intent.
 */
package com.zl.module.mail.functions.newmail

import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.Utils
import com.zl.module.mail.R

internal object SaveToLocalNotification : Utils.Consumer<NotificationCompat.Builder> {
    override fun accept(builder: NotificationCompat.Builder) {
        builder
            .setContentTitle("保存到本地")
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentIntent(null)
    }
}
