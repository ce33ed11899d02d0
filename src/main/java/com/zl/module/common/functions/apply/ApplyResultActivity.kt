/*
 * Shows the outcome screen of an application. Its only behaviour is the toolbar close action, and
 * onClick matches no ids, so other clicks do nothing.
 */
package com.zl.module.common.functions.apply

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityApplyResultBinding

class ApplyResultActivity : BaseActivity<ActivityApplyResultBinding>() {
    private val mViewModel by viewModels<ApplyResultViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_result
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // The toolbar's close action just finishes this screen.
        binding?.toolbar?.setCloseListener { finish() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun onActDestory() {

    }
}
