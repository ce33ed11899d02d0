/*
 * Application-level startup delegate that sets up shared utilities and third-party SDKs in
 * onCreate: routing, preferences, HTTP, push, the X5 web engine, crash reporting with upgrades,
 * and the database. It then starts AppService, as a foreground service on Android O and above. A
 * single activity-lifecycle callback is registered on the application; it keeps AppManager's
 * activity list in step with created and destroyed activities and logs each transition. The RxHttp
 * setup adds auth headers to every request when the request is assembled, so it reads the current
 * account token each time.
 */
package com.zl.module.common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Process
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.zl.module.common.R
import com.zl.module.common.core.AppService
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.AppManager
import com.zl.module.common.utils.DisplayToast
import com.zl.module.common.utils.SPUtils
import com.zl.module.common.utils.Util
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import okhttp3.OkHttpClient
import org.litepal.LitePal
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.converter.FastJsonConverter
import rxhttp.wrapper.param.Param
import tech.linjiang.pandora.Pandora
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

abstract class BaseApplicationDelegate : AppDelegate {

    /**
     * Always empty; this is what Util.init receives. The map built in onCreate is a separate
     * local.
     */
    private val map: Map<String, Any> = emptyMap()

    /**
     * One shared instance; getCallback returns it, and onCreate registers exactly this object
     * through addCallback.
     */
    private val callback: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Added here and removed in onActivityDestroyed, so AppManager holds only
                // activities that have not yet been destroyed.
                AppManager.getAppManager().addActivity(activity)
                ZeusLog.i(
                    "ActivityLife",
                    "${activity.javaClass.name} onActivityCreated"
                )
            }

            override fun onActivityStarted(activity: Activity) {
                ZeusLog.i("ActivityLife", "${activity.javaClass.name} onActivityStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                ZeusLog.i("ActivityLife", "${activity.javaClass.name} onActivityResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                ZeusLog.i("ActivityLife", "${activity.javaClass.name} onActivityPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                ZeusLog.i("ActivityLife", "${activity.javaClass.name} onActivityStopped")
            }

            // Nothing is saved or logged for state saving.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Removes the destroyed activity from AppManager's list before logging.
                AppManager.getAppManager().finishActivity(activity)
                ZeusLog.i("ActivityLife", "${activity.javaClass.name} onActivityDestroyed")
            }
        }

    override fun onCreate() {
        // Util gets the application and the empty map before any SDK is set up.
        Util.init(get(), map)
        DisplayToast.getInstance().init(get())

        // AutoSize框架层的配置，在项目范围内只需配置一次
        AutoSizeConfig.getInstance().unitsManager
            .setSupportDP(false)
            .setSupportSP(false) // 是否支持 sp
            .setSupportSubunits(Subunits.PT) // 支持的子单位
            .setDesignWidth(750f) // 设计图的宽度
            .setDesignHeight(1334f) // 设计图的高度

        // ARouter is initialized here, before any activity can call ARouterUtils navigation.
        ARouter.init(get())
        SPUtils.create(get())
        // Registered during onCreate, so every activity created after this point is tracked.
        addCallback(getCallback())
        // RxHTTP 初始化
        initRxHttp()
        // 极光推送
        JPushInterface.setDebugMode(false) // 关闭日志
        // JPush debug logging is switched off on the line above, before init.
        JPushInterface.init(get())
        val map: MutableMap<String, Any> =
            HashMap()
        // These TBS settings go to initTbsSettings before initX5Environment runs.
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        // 初始化腾讯浏览服务
        QbSdk.initX5Environment(get(), null)
        // 初始化腾讯Bugly 服务
        initBugly()
        // 初始化Litepal sqlite框架
        LitePal.initialize(get())

        // 启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            get().startForegroundService(Intent(get(), AppService::class.java))
        } else {
            get().startService(Intent(get(), AppService::class.java))
        }
    }

    /**
     * Every assembled request gets Blade-Auth set to tokenType, a space, then token, read from
     * AccountUtils at that moment; for example, type "bearer" and token "abc" give "bearer abc".
     * User-Type is "app" and Platform is "0".
     */
    private fun initRxHttp() {
        // The isInit guard keeps a second call from replacing the global RxHttp setup.
        if (!RxHttpPlugins.isInit()) {
            // Connect, read and write timeouts are each 10 seconds. Pandora, Stetho and Chuck are
            // added as network interceptors. The cache is 10 * 1024 * 1024 = 10,485,760 bytes
            // under HttpCache and is read only when the network request fails, with a 60 * 1000 =
            // 60,000 ms lifetime.
            val builder =
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addNetworkInterceptor(Pandora.get().interceptor)
                    .addNetworkInterceptor(StethoInterceptor())
                    .addNetworkInterceptor(ChuckInterceptor(get()))
                    .build()
            // 启用缓存
            val dir = File(get().externalCacheDir, "HttpCache")
            // 在此初始化Rx网络框架
            RxHttpPlugins.init(builder)
                .setCache(
                    dir, 10 * 1024 * 1024,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, 60 * 1000L
                )
                .setOnParamAssembly(Function<Param<*>?, Param<*>?> { param ->
                    param?.addHeader(
                        "Blade-Auth",
                        AccountUtils.tokenType + " " + AccountUtils.token
                    )
                        ?.addHeader("User-Type", "app")
                        ?.addHeader("Platform", "0")
                })
                .setDebug(false)
                .setConverter(FastJsonConverter.create())
        }
    }

    /**
     * Returns the same instance every time.
     */
    override fun getCallback(): Application.ActivityLifecycleCallbacks {
        return callback
    }

    /**
     * Registers the callback on the application returned by get().
     */
    override fun addCallback(callbacks: Application.ActivityLifecycleCallbacks) {
        get().registerActivityLifecycleCallbacks(callbacks)
    }

    fun initBugly() {
        val context: Context = get()
        // 获取当前包名
        val packageName = context.packageName
        // 获取当前进程名
        val processName: String? = Util.getProcessName(Process.myPid())
        // 设置是否为上报进程
        val strategy = CrashReport.UserStrategy(context)
        // Only the main process uploads reports: true when the process name is unknown or equals
        // the package name. A process named "pkg:push" in package "pkg" does not upload.
        strategy.isUploadProcess = processName == null || processName == packageName
        Beta.autoInit = true
        Beta.autoCheckUpgrade = true
        // 1 * 60000 ms is one minute between upgrade checks; Beta starts 1000 ms after init.
        Beta.upgradeCheckPeriod = 1 * 60000L
        Beta.initDelay = 1000L
        Beta.enableNotification = true
        Beta.autoDownloadOnWifi = true
        /* 设置是否开启热更新能力 */
        Beta.enableHotfix = false
        /**
         * 自定义升级弹框布局
         */
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog


        /**
         * 自定义缓存路径
         */
        Beta.storageDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // All Beta fields are assigned above this call, so they are already set when Bugly
        // initializes.
        Bugly.init(get(), "YOUR_BUGLY_APP_ID", false, strategy)
    }

}
