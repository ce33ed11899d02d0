/*
 * A bound Android service that keeps a registry of ManagerService instances keyed by simple class
 * name. On creation it goes foreground on API 26 and above, loads the implementation classes named
 * in serviceClasses by reflection, and then calls onServiceCreate on each one. Clients bind, reach
 * the service through AppBinder.get(), and call getServiceImpl, which returns the cached instance
 * or builds one lazily. onDestroy calls onServiceDestroy on every entry, drops the binder and
 * clears the map.
 */
package com.zl.module.common.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.zl.module.common.core.service.MailService

class AppService : Service() {
    private val serviceMap: MutableMap<String, ManagerService> = mutableMapOf()
    /**
     * Only the values, which are fully qualified class names, are read, and they are loaded by
     * reflection, so this class holds no compile-time reference to the implementation.
     */
    private val serviceClasses: Map<String, String> = mapOf(
        MailService::class.simpleName!! to "com.zl.module.mail.core.MailServiceImpl"
    )


    private var mBinder: AppBinder? = AppBinder()
    private val TAG = "AppService"


    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("ChannelID", packageName, 4)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel
            )
            val notification = Notification.Builder(applicationContext, "ChannelID")
                .build()
            startForeground(1000, notification)
        }
        // Instances have to exist before the loop below delivers onServiceCreate to each of them.
        onInitServices()
        this.serviceMap.values.forEach {
            it.onServiceCreate()
        }
    }

    private fun onInitServices() {
        this.serviceClasses.forEach { (key, value) ->
            try {
                // A missing class or a failing no-argument constructor is printed and skipped, and
                // the remaining entries still load.
                val c = Class.forName(value)
                if (ManagerService::class.java.isAssignableFrom(c)) {
                    val service = c.newInstance() as ManagerService
                    // Stored under the implementation's simple name, the key getServiceImpl looks
                    // up with the class its callers pass.
                    serviceMap[c.simpleName] = service
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override fun onDestroy() {
        super.onDestroy()
        this.serviceMap.values.forEach {
            it.onServiceDestroy()
        }
        mBinder = null
        serviceMap.clear()
    }

    inner class AppBinder : Binder() {
        fun get(): AppService = this@AppService
    }

    /**
     * Returns the cached instance or creates one. T is unchecked, so a wrong caller type fails
     * with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ManagerService> getServiceImpl(clazz: Class<out ManagerService>): T =
        (this.serviceMap[clazz.simpleName] as T?) ?: initManagerService(clazz)

    @Suppress("UNCHECKED_CAST")
    private fun <T : ManagerService> initManagerService(clazz: Class<out ManagerService>): T {
        // Requires a public no-argument constructor. An instance made here later gets
        // onServiceDestroy but never receives onServiceCreate.
        val tClz = clazz.newInstance()
        val key = clazz.simpleName
        this.serviceMap[key] = tClz
        return tClz as T
    }

}
