/*
 * Runs the mail settings screen. It sets the version label, sends the taps of all eight buttons to
 * one click handler, and shows the view model's login flag and cache size in the views. Logout,
 * permission requests and cache clearing go to MailSettingsViewModel. The about, privacy and
 * agreement pages open a web page by route, and the check button opens the status page. The
 * version button asks the Beta upgrade API for a new version.
 */
package com.zl.module.mail.functions.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.tencent.bugly.beta.Beta
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AppUtils
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivitySystemSettingsBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailSettingsActivity : BaseActivity<MailActivitySystemSettingsBinding>() {

    private val mViewModel by viewModels<MailSettingsViewModel>()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_system_settings
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // This label is replaced further down when upgrade info is already present while the
        // screen is created.
        binding?.txtVersion?.text = "v" + AppUtils.getVersionName((this as Context))
        binding?.toolbar?.setCloseListener { finish() }
        // Only the views passed here reach onClick, so a new button must be added to this list or
        // its taps are ignored.
        setClick(
            binding?.btnLogout,
            binding?.btnAboutUs,
            binding?.btnPermission,
            binding?.btnCheck,
            binding?.btnPrivacy,
            binding?.btnUserAgreement,
            binding?.btnClearCache,
            binding?.btnVersion
        )
        observableToastAndSnackbar(mViewModel)
        mViewModel.init()
        mViewModel.isLogin.observe(this, {
            // GONE removes the logout button from the layout, so no empty gap is left when the
            // user is logged out.
            binding?.btnLogout?.visibility = if (it) View.VISIBLE else View.GONE
        })
        mViewModel.cacheSize.observe(this, {
            // The raw cache size is formatted by the view model before display.
            binding?.txtCacheSize?.text = mViewModel.formatSize(it)
        })


        // This check runs once, at creation, so an upgrade found later does not change the label.
        if (Beta.getUpgradeInfo() != null) {
            binding?.txtVersion?.text = "升级新版本"
        }
    }

    override fun onClick(v: View?) {
        val vId = v?.id
        when (vId) {
            R.id.btnLogout -> { mViewModel.logout(this) }
            R.id.btnAboutUs -> {
                // The web page route takes "url" and "title" extras, and the three document
                // buttons differ only in these two values.
                Bundle().apply {
                    putString("url", "file:///android_asset/zhilu_about_us.html")
                    putString("title", "关于我们")
                }.also {
                    ARouterUtils.navigation("/common/h5", it)
                }
            }
            R.id.btnPermission -> {
                mViewModel.requestPermissions(this)
            }
            R.id.btnCheck -> {
                ARouterUtils.navigation("/mail/status_check")
            }
            R.id.btnPrivacy -> {
                Bundle().apply {
                    putString("url", "file:///android_asset/zhilu_privacy_agreement.html")
                    putString("title", "外贸小猪隐私协议")
                }.also {
                    ARouterUtils.navigation("/common/h5", it)
                }
            }
            R.id.btnUserAgreement -> {
                Bundle().apply {
                    putString("url", "file:///android_asset/zhilu_user_agreement.html")
                    putString("title", "外贸小猪用户协议")
                }.also {
                    ARouterUtils.navigation("/common/h5", it)
                }
            }
            R.id.btnClearCache -> {
                mViewModel.clearCache(this)
            }
            R.id.btnVersion -> {
                // Upgrade info is read right after checkUpgrade, and the snackbar appears whenever
                // no info is available at that moment.
                Beta.checkUpgrade()
                if (Beta.getUpgradeInfo() == null)
                    mViewModel.showSnackbar("暂无更新信息")
            }
        }
    }

    /**
     * Runs on the main thread for each posted BusEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        event.code
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActDestory() {
    }
}
