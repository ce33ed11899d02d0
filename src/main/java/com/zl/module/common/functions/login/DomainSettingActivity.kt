/*
 * Lets the user view and change the server domain. The field is prefilled from Url.OFFICIAL_URL
 * with "/api" removed. Confirming an empty value only shows a toast. Any other value is stored
 * under the "domain" key, and Url.OFFICIAL_URL is rebuilt as the domain plus "/api" before the
 * screen closes.
 */
package com.zl.module.common.functions.login

import android.os.Bundle
import androidx.activity.viewModels
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.constant.Url
import com.zl.module.common.databinding.ActivityDomainSettingBinding
import com.zl.module.common.utils.SPUtils

class DomainSettingActivity : BaseActivity<ActivityDomainSettingBinding>() {

    private val vm: DomainViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return vm
    }

    override fun getLayoutId(): Int = R.layout.activity_domain_setting

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(vm)
        binding?.toolbar?.setCloseListener {
            finish()
        }
        // replace removes every "/api" in the URL, not just a trailing one.
        binding?.edtDoMain?.setText(Url.OFFICIAL_URL.replace("/api", ""))
        binding?.toolbar?.setConfirmListener {

            val domain = binding?.edtDoMain?.text.toString()
            if (domain.isEmpty()) {
                vm.showToast("域名不可为空")
                return@setConfirmListener
            }
            // The value is both persisted and applied to the in-memory URL right away, with no
            // trimming or format check.
            SPUtils.get().setString("domain", domain)
            Url.OFFICIAL_URL = "${domain}/api"
            vm.showToast("保存成功")
            finish()
        }
    }

    override fun onActDestory() {
    }
}
