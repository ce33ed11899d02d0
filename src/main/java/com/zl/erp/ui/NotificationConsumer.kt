/*
 * Fills in the notification that SplashActivity posts, so that tapping it opens TestActivity.
 */
package com.zl.erp.ui

import android.app.PendingIntent

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.Utils
import com.zl.erp.R

internal class NotificationConsumer(private val activity: SplashActivity) : Utils.Consumer<NotificationCompat.Builder> {
    override fun accept(builder: NotificationCompat.Builder) {
        // 点击通知打开测试页面
        activity.intent.putExtra("id", 1000)
        // Mutates the splash activity's own intent in place: the id extra of 1000 and the explicit
        // TestActivity component are added to whatever action and categories the launch intent
        // already had, and the explicit class decides which activity opens.
        activity.intent.setClass(activity, TestActivity::class.java)
        builder
            .setContentTitle("打开测试配置页面")
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentIntent(
                PendingIntent.getActivity(
                    activity,
                    10,
                    activity.intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
    }

}
