/*
 * Shows one notification's details, passed in through the intent extra "detail". If that extra is
 * missing or is not a NotifyDetailBean, a dialog with only an exit button is shown and nothing
 * else is set up. Otherwise the observer is registered before setDetail, so the text view is
 * filled from the view model's getContent once the value arrives.
 */
package com.zl.module.mail.functions.notify

import android.os.Bundle
import android.text.method.LinkMovementMethod

import androidx.activity.viewModels

import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.model.NotifyDetailBean
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityNotificationDetailBinding

class NotifyDetailActivity : BaseActivity<MailActivityNotificationDetailBinding>() {

    private val mViewModel by viewModels<NotifyDetailViewModel>()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_notification_detail
    }

    override fun onActDestory() {
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        binding?.toolbar?.setCloseListener {
            finish()
        }
        val detail = intent.getSerializableExtra("detail") as? NotifyDetailBean
        if (detail == null) {
            SimpleDialog2(this).setMessage("消息详情内容为空")
                    .setBottomButton("退出") {
                        finish()
                    }
                    .showPopupWindow()
            // Stops setup so that no observer or text is bound without data.
            return
        }
        // Lets link spans in the built content respond to taps.
        binding?.txtDetail?.movementMethod = LinkMovementMethod.getInstance()
        mViewModel.observeDetail().observe(this) {
            // The observed value is ignored; the text is rebuilt from the view model's current
            // detail.
            binding?.txtDetail?.text = mViewModel.getContent()
        }
        mViewModel.setDetail(detail)
    }
}
