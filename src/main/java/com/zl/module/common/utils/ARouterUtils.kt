package com.zl.module.common.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a screen by its route path, from the screen on top when there is one.
 */
object ARouterUtils {
    @JvmStatic
    @JvmOverloads
    fun navigation(path: String, bundle: Bundle? = null) {
        ARouter.getInstance().build(path).with(bundle)
            .navigation(AppManager.getAppManager().currentActivity())
    }
}
