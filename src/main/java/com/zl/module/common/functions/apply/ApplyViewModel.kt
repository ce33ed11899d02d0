/*
 * Collects a tenant application form, checks it field by field and posts it as JSON, telling the
 * caller through a callback whether the submit succeeded. The typed input is held in plain var
 * fields. The per-field error tips, the agreement flag and the SMS cooldown are LiveData that the
 * view observes. Sending a code posts the phone number and, once the server accepts it, starts a
 * 60-second countdown that blocks further sends. Both network calls bind their results to owner
 * through RxLife, after checkLifecycleOwner runs.
 */
package com.zl.module.common.functions.apply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import rxhttp.RxHttp

class ApplyViewModel : BaseViewModel() {
    /**
     * Starts false, so verify rejects every submit until setAgree(true) is called.
     */
    private val agreeData = MutableLiveData(false)
    /**
     * The view writes these directly, verify and apply read them as they stand, and clearInput
     * resets all five.
     */
    var companyName = ""
    var contactName = ""
    var email = ""
    var phone = ""
    var captcha = ""
    /**
     * An empty string means the field shows no error. clearTip empties all five only after a fully
     * valid form.
     */
    private val companyNameTipData = MutableLiveData("")
    private val contactNameTipData = MutableLiveData("")
    private val emailTipData = MutableLiveData("")
    private val phoneTipData = MutableLiveData("")
    private val captchaTipData = MutableLiveData("")
    /**
     * Zero means a code may be sent. Any other value is the seconds left, set by startCountDown
     * and checked by sendCode.
     */
    var leftCoolingTime = MutableLiveData(0L)

    val isAgree: LiveData<Boolean>
        get() = agreeData

    fun setAgree(agree: Boolean) {
        agreeData.value = agree
    }

    val companyNameTip: LiveData<String>
        get() {
            return companyNameTipData
        }

    fun setCompanyNameTip(tip: String) {
        companyNameTipData.value = tip
    }

    val contactNameTip: LiveData<String>
        get() {
            return contactNameTipData
        }

    fun setContactNameTip(tip: String) {
        contactNameTipData.value = tip
    }

    val phoneTip: LiveData<String>
        get() {
            return phoneTipData
        }

    fun setPhoneTip(tip: String) {
        phoneTipData.value = tip
    }

    val emailTip: LiveData<String>
        get() {
            return emailTipData
        }

    fun setEmailTip(tip: String) {
        emailTipData.value = tip
    }

    val captchaTip: LiveData<String>
        get() {
            return captchaTipData
        }

    fun setCaptchaTip(tip: String) {
        captchaTipData.value = tip
    }

    /**
     * Checks fields in form order and returns at the first failure, so one call sets at most one
     * tip. Tips left by earlier failed calls stay until a call passes.
     */
    fun verify(): Boolean {
        if (companyName.isEmpty()) {
            setCompanyNameTip("请输入公司名称")
            return false
        }
        if (contactName.isEmpty()) {
            setContactNameTip("请输入联系人姓名")
            return false
        }
        if (email.isEmpty()) {
            setEmailTip("请输入邮箱账号")
            return false
        }
        if (!"\\S{4,}@\\S+.\\S+".toRegex().matches(email)) {
            setEmailTip("请输入正确的邮箱账号")
            return false
        }
        if (phone.isEmpty()) {
            setPhoneTip("请输入联系人手机号")
            return false
        }
        // matches needs the whole string to fit, so exactly 11 digits are accepted: 13812345678
        // passes, while 12812345678 and 1381234567 fail.
        if (!"1([3-9])[0-9]{9}".toRegex().matches(phone)) {
            setPhoneTip("请输入正确的手机号")
            return false
        }
        if (captcha.isEmpty()) {
            setCaptchaTip("请输入验证码")
            return false
        }
        // Accepts four or more digits only: 1234 passes, 12a4 fails.
        if (!"\\d{4,}".toRegex().matches(captcha)) {
            setCaptchaTip("请输入正确的验证码")
            return false
        }
        if (agreeData.value == false) {
            showSnackbar("请先同意用户服务协议")
            return false
        }
        clearTip()
        return true
    }

    /**
     * The callback gets true on success and false on any error. It is never called when verify
     * fails.
     */
    fun apply(result: (Boolean)->Unit) {
        checkLifecycleOwner()
        if (!verify()) {
            return
        }
        val param = RxHttp.postJson("/blade-system/tenantApply/submit")
            .add("tenantName", companyName)
            .add("contacts", contactName)
            .add("email", email)
            .add("phone", phone)
            .add("smsCode", captcha)
        // RxLife.toMain delivers results on the main thread and ties the request to owner, so the
        // callback and snackbars may touch UI and LiveData.
        param.asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ result(true) }) { e ->
                result(false)
                // The caller gets false before any message is shown. An empty processed message
                // falls back to a generic failure text.
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("提交失败")
                    }
                }
            }
    }

    fun clearInput() {
        companyName = ""
        contactName = ""
        email = ""
        phone = ""
        captcha = ""
    }

    fun clearTip() {
        setCompanyNameTip("")
        setContactNameTip("")
        setEmailTip("")
        setPhoneTip("")
        setCaptchaTip("")
    }

    /**
     * Checks the phone argument rather than the phone field, and only for emptiness and a length
     * of at least 11.
     */
    fun sendCode(phone: String) {
        checkLifecycleOwner()
        if (leftCoolingTime.value != 0L) {
            showSnackbar("请在${leftCoolingTime.value}s后发送")
            return
        }
        if (phone.isEmpty()) {
            showSnackbar("请输入手机号")
            return
        }
        if (phone.length < 11) {
            showSnackbar("请输入正确的手机号")
            return
        }

        RxHttp.postForm("/blade-system/tenantApply/sms")
            .add("phone", phone)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe ({
                showSnackbar("验证码发送成功,请注意查收")
                // The cooldown starts only after the server accepts the request, so a failed send
                // can be retried at once.
                startCountDown()
            }) { e ->
                e.printStackTrace()
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    } else {
                        showToast("验证码发送失败")
                    }
                }
            }
    }

    // Emits the remaining cooldown seconds, counting down from 60
    private fun startCountDown() {
        // Ticks start at once and then every second. take(60) with 60 - it emits 60, 59, ... 1,
        // and onComplete then sets 0.
        Observable.interval(0,1, TimeUnit.SECONDS)
            .take(60)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { 60 - it }
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Long) {
                    // Setting value needs the main thread, which the observeOn above provides.
                    leftCoolingTime.value = t
                }

                override fun onError(e: Throwable) {

                }


                override fun onComplete() {
                    // Resetting to zero is what lets sendCode send again.
                    leftCoolingTime.value = 0L
                }
            })
    }

}
