/*
 * Acts as the launch entry. It shows full-screen without a title bar and closes itself when
 * re-launched from the launcher over a running task. Otherwise it posts the test-page
 * notification, routes to the mail main screen if logged in or to login if not, and finishes so it
 * never stays in the back stack. The window setup has to run in beforeSetContentView because
 * window features can't be requested after content is set.
 */
package com.zl.erp.ui

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.blankj.utilcode.util.NotificationUtils
import com.zl.erp.R
import com.zl.erp.databinding.ActivitySplashBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun getViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
        super.beforeSetContentView(savedInstanceState)
        // 全屏、去除标题栏、状态栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        //  判断是否从桌面图标启动 app
        if (!isTaskRoot) {
            intent?.run {
                // intent 不为 null
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    // 从桌面点开 app，且此 Activity 不是任务栈的根，直接关闭此 Activity
                    finish()
                    return
                }
            }
        }

        // 测试页面入口
        NotificationUtils.notify(10, NotificationConsumer(this))
        if (AccountUtils.isLogin()) {
            ARouterUtils.navigation("/mail/Mail_MainAct")
        } else {
            AccountUtils.toLogin()
        }
        // Finishing after starting the next screen keeps Back from returning to the splash.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onActDestory() {}
}
