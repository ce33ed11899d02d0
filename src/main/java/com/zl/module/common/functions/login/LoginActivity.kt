/*
 * Implements the login screen, whose account, password and company id fields copy their text into
 * LoginViewModel on every change, so vm.login reads the view model's state rather than the views.
 * Setup happens in afterSetContentView: it registers the click views, shows an optional message
 * dialog from the intent and adds the text watchers. It then ties the view model's agreement and
 * loading LiveData to the checkbox image and the loading overlay, and builds the agreement links.
 * A CODE_LOGIN bus event closes this screen and opens the mail main route.
 */
package com.zl.module.common.functions.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityLoginBinding
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.utils.SpanUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getViewModel(): BaseViewModel {
        return vm
    }

    /**
     * Created lazily by the viewModels delegate, so it is scoped to this activity and kept across
     * configuration changes; getViewModel hands this same instance to the base class.
     */
    private val vm: LoginViewModel by viewModels()

    /**
     * 登录按钮
     */
    fun onLogin(v: View) {
        // The clicked view is ignored; credentials come from the view model, filled by the
        // watchers added in addWatcher.
        vm.login(this)
    }

    override fun getNavColorMode(): Int {
        return NAV_LIGHT
    }

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
        super.beforeSetContentView(savedInstanceState)
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(vm)

        // These three views' ids are the cases handled in onClick below.
        setClick(binding?.rbChecked, binding?.imgLogo, binding?.btnNoAccount)

        (intent.getSerializableExtra("message") as? HashMap<String, Any>)?.let {
            // The dialog is skipped when the extra map has no message or an empty one; a missing
            // title falls back to a default text.
            if (it.get("message") == null || (it.get("message") as CharSequence).isEmpty()) {
                return@let
            }
            // The button callback is empty, so pressing it does nothing beyond what the dialog
            // itself does.
            SimpleDialog2(this)
                .setTitle(it.get("title") as String? ?: "提示").setMessage(it.get("message") as String)
                .setBottomButton("确定") {
                }.showPopupWindow()
        }

        addWatcher()

        // The checkbox image always mirrors the view model's agreement flag, which onClick
        // toggles.
        vm.isAgree().observe(this) {
            binding?.rbChecked?.setImageResource(
                if (it) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default
            )
        }

        // 让ClickableSpan生效
        binding?.txtAgreement?.movementMethod = LinkMovementMethod.getInstance()
        // Each of the two clickable spans opens the h5 route with a local asset page URL and a
        // page title in the bundle.
        binding?.txtAgreement?.text = SpanUtils().append("点击登录表示同意").append("《用户协议》").setClickSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val bundle = Bundle();
                bundle.putString(
                    "url", "file:///android_asset/zhilu_user_agreement.html"
                )
                bundle.putString("title", "外贸小猪用户协议")
                ARouterUtils.navigation("/common/h5", bundle)
            }

        }).setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a)).setQuoteColor(Color.WHITE).append("及")
            .append("《隐私协议》").setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    val bundle = Bundle();
                    bundle.putString(
                        "url", "file:///android_asset/zhilu_privacy_agreement.html"
                    )
                    bundle.putString("title", "外贸小猪隐私协议")
                    ARouterUtils.navigation("/common/h5", bundle)
                }
            }).setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a)).setQuoteColor(Color.WHITE).create()
        // The highlight color is drawn behind a tapped link; white keeps the pressed link from
        // showing a colored block.
        binding?.txtAgreement?.highlightColor = Color.WHITE

        // Each change of the loading flag maps to a single start or stop call on the base class
        // overlay.
        vm.isLoading_2().observe(this) {
            // 加载中
            if (it) {
                startLoading()
            } else {
                stopLoading()
            }
        }

        binding?.txtNoAccount?.text = SpanUtils().append("我没有账号，")
            .append("去申请").setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a)).create()

        // Reveals the password only while the eye button is held: pressing shows plain text,
        // releasing masks it again.
        binding?.btnShowPwd?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    (view as ImageView).setImageResource(R.drawable.ic_eye_open)
                    binding?.edtPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    binding?.edtPassword?.setSelection(binding?.edtPassword?.text?.length ?: 0)
                }

                MotionEvent.ACTION_UP -> {
                    (view as ImageView).setImageResource(R.drawable.ic_eye_close)
                    binding?.edtPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding?.edtPassword?.setSelection(binding?.edtPassword?.text?.length ?: 0)
                }
            }
            // Returning true consumes every touch, so this view gets no click handling on top of
            // this listener.
            true
        }
    }

    override fun onActDestory() {
    }

    /**
     * Returning true opts this screen into event bus delivery, which onReceived relies on.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // Only the login code is handled; any other event is ignored.
        if (event.code == EventCode.CODE_LOGIN) {
            finish()
            ARouterUtils.navigation("/mail/Mail_MainAct")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rbChecked -> {
                // 维护协议勾选信息
                vm.setAgree(!vm.isAgree().value!!)
            }

            R.id.imgLogo -> {
                ARouterUtils.navigation("/common/domain_setting")
            }

            R.id.btnNoAccount -> {
                ARouterUtils.navigation("/common/apply")
            }
        }
    }

    /**
     * Each watcher sends the field's full current text after every edit, so the view model always
     * holds the latest value of each field.
     */
    private fun addWatcher() {
        binding?.edtAccount?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                vm.setAccount(s.toString())
            }
        })
        binding?.edtPassword?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                vm.setPassword(s.toString())
            }
        })
        binding?.edtCompanyId?.addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                vm.setCompanyId(s.toString())
            }
        })
    }
}
