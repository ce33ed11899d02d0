/*
 * Shows the account application form. Clicks go to onClick, which copies the edit fields into
 * ApplyViewModel and asks it to send a captcha or submit the application. The view model answers
 * through LiveData observed in afterSetContentView: a cooldown count drives the captcha button, an
 * agreement flag drives the checkbox image, and each field tip is shown as a snackbar. A
 * successful submit opens the result route and closes this screen.
 */
package com.zl.module.common.functions.apply

import android.graphics.Color
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityApplyBinding
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.SpanUtils

class ApplyActivity : BaseActivity<ActivityApplyBinding>() {
    /**
     * Created lazily by the viewModels delegate and also handed to observableToastAndSnackbar
     * through getViewModel.
     */
    private val mViewModel by viewModels<ApplyViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_apply
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        setClick(
            binding?.rbChecked,
            binding?.btnHaveAccount,
            binding?.btnApply,
            binding?.btnSendCaptcha
        )

        observableToastAndSnackbar(getViewModel())

        // A value of 0 means no cooldown, so the button is enabled, shows the captcha label and is
        // blue; any other value, such as 45, shows "45s", turns the stroke and text gray and
        // disables the button.
        mViewModel.leftCoolingTime.observe(this, Observer {
            binding?.btnSendCaptcha?.isEnabled = (it == 0L)
            if (it == 0L) {
                binding?.btnSendCaptcha?.text = getString(R.string.captcha)
                binding?.btnSendCaptcha?.delegate?.strokeColor =
                    ContextCompat.getColor(
                        this,
                        R.color.blue_2a
                    )
                binding?.btnSendCaptcha?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.blue_2a
                    )
                )
            } else {
                binding?.btnSendCaptcha?.text = "${it}s"
                binding?.btnSendCaptcha?.delegate?.strokeColor =
                    ContextCompat.getColor(
                        this,
                        R.color.gray_8c
                    )
                binding?.btnSendCaptcha?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.gray_8c
                    )
                )
            }
        })

        // Only swaps the checkbox image; the flag itself is flipped in onClick.
        mViewModel.isAgree.observe(this, Observer {
            binding?.rbChecked?.setImageResource(if (it) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)
        })
        // The clickable part of this text opens the H5 route, passing a bundled asset page and a
        // title.
        binding?.txtAgreement?.text = SpanUtils()
            .append("点击申请账号表明您同意")
            .append("《用户服务协议》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val params = Bundle()
                    params.putString(
                        "url",
                        "file:///android_asset/zhilu_user_agreement.html"
                    )
                    params.putString("title", "示例应用用户协议")
                    ARouterUtils.navigation("/common/h5", params)
                }
            })
            .setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a))
            .setQuoteColor(Color.WHITE)
            .create()

        // Each validation tip is passed back to the view model's showSnackbar.
        mViewModel.companyNameTip.observe(this, Observer {
            mViewModel.showSnackbar(it)
        })
        mViewModel.contactNameTip.observe(this, Observer {
            mViewModel.showSnackbar(it)
        })
        mViewModel.emailTip.observe(this, Observer {
            mViewModel.showSnackbar(it)
        })
        mViewModel.phoneTip.observe(this, Observer {
            mViewModel.showSnackbar(it)
        })
        mViewModel.captchaTip.observe(this, Observer {
            mViewModel.showSnackbar(it)
        })

        binding?.txtHaveAccount?.text = SpanUtils()
            .append("已有账号，")
            .append("去登录 >>")
            .setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a))
            .create()
    }

    override fun onActDestory() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnHaveAccount -> {
                finish()
            }
            R.id.btnSendCaptcha -> {
                // Null text becomes an empty string, and the phone is stored on the view model as
                // well as passed to sendCode.
                mViewModel.phone = binding?.edtPhone?.text?.toString() ?: ""
                mViewModel.sendCode(mViewModel.phone)
            }
            R.id.rbChecked -> {
                // Assumes isAgree already holds a value, since the !! throws on null.
                mViewModel.setAgree(!mViewModel.isAgree.value!!)
            }
            R.id.btnApply -> {
                // All five fields are read again at submit time, so any edits made after sending
                // the captcha still count.
                mViewModel.companyName = binding?.edtCompany?.text?.toString() ?: ""
                mViewModel.contactName = binding?.edtContact?.text?.toString() ?: ""
                mViewModel.email = binding?.edtMail?.text?.toString() ?: ""
                mViewModel.phone = binding?.edtPhone?.text?.toString() ?: ""
                mViewModel.captcha = binding?.edtCaptcha?.text?.toString() ?: ""
                // This is the view model's own apply that takes a callback, not the scope
                // function, because a member wins over the extension; it is the Boolean result,
                // and only true leads to onApplySuccess.
                mViewModel.apply {
                    if (it) {
                        onApplySuccess()
                    }
                }
            }
        }
    }

    /**
     * Opens the result route with type 10, then finishes so Back does not return to the filled
     * form.
     */
    fun onApplySuccess() {
        val params = Bundle()
        params.putInt("type", 10)
        ARouterUtils.navigation("/common/result", params)
        finish()
    }
}
