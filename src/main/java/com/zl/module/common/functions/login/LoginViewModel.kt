/*
 * Holds the login form's company id, account, password and agreement flag, and submits them as a
 * password-grant login request. login() validates the inputs in a fixed order and stops at the
 * first failure with a snackbar. It then posts the request and delivers the result on the main
 * thread, bound to the given LifecycleOwner. On success it binds a push alias, saves the returned
 * LoginBean through saveLoginInfo and posts a CODE_LOGIN bus event. The loading flag is raised
 * before the request and cleared in both outcomes.
 */
package com.zl.module.common.functions.login

import android.util.Base64

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.jpush.android.api.JPushInterface

import com.rxjava.rxlife.RxLife
import com.tencent.smtt.utils.Md5Utils
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.model.LoginBean
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.SPUtils
import com.zl.module.common.utils.Util

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

class LoginViewModel : BaseViewModel(){
    private val TAG: String = "MailLoginViewModel"
    private val _companyId = MutableLiveData<String>()
    private val companyIdLive : LiveData<String> = _companyId
    fun getCompanyId(): String? = companyIdLive.value
    fun setCompanyId(companyId: String) {_companyId.value = companyId }

    private val _account = MutableLiveData<String>()
    private val accountLive : LiveData<String> = _account
    fun getAccount(): String? = accountLive.value
    fun setAccount(account: String) {_account.value = account }

    private val _password = MutableLiveData<String>()
    private val passwordLive : LiveData<String> = _password
    fun getPassword(): String? = passwordLive.value
    fun setPassword(password: String) {_password.value = password }

    /**
     * Starts as false, so login() is blocked until setAgree(true) is called.
     */
    private val isAgree = MutableLiveData(false)
    fun isAgree(): LiveData<Boolean> = isAgree
    fun setAgree(agree:Boolean){
        isAgree.value = agree
    }

    fun login(owner: LifecycleOwner){
        // The checks run in order: agreement, account, company id, then password. The first one
        // that fails shows its message and returns, so no request is sent.
        if (isAgree.value == false){
            showSnackbar("请先勾选同意《用户协议》及《隐私协议》")
            return
        }
        // A null value counts as length 0. For example, a null account fails, and "ab" passes
        // because its length is 2, which is not below 2.
        if (getAccount()?.length?:0 < 2 ){
            showSnackbar("请输入正确的账号")
            return
        }
        if (getCompanyId()?.length?:0 < 6 ){
            showSnackbar("请输入正确的企业id")
            return
        }
        if (getPassword()?.length?:0 < 6 ){
            showSnackbar("密码长度在6位以上")
            return
        }
        isLoading().value = true
        // The company id goes out twice, as the Tenant-Id header and as the tenant_id form field.
        // The password is sent as the MD5 digest of the typed text, and null fields become empty
        // strings.
        RxHttp.postJson("/blade-user/app/login").setAssemblyEnabled(false)
            // Basic auth with the app's client credentials
            .addHeader("Authorization","Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".toByteArray(), Base64.DEFAULT).trim().replace("\n", ""))
            .addHeader("Tenant-Id",getCompanyId()?:"")
            .addHeader("User-Type","app")
            .addHeader("Platform","0")
            .addHeader("Registration-Id", JPushInterface.getRegistrationID(Util.getApp()))
            .add("grant_type","password")
            .add("username",getAccount()?:"")
            .add("password", Md5Utils.getMD5(getPassword()?:""))
            .add("scope","all")
            .add("tenant_id",getCompanyId()?:"")
            .asParser(object : ResponseParser<LoginBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    // Login info is saved before the CODE_LOGIN event is posted, so subscribers to
                    // that event can read the stored values.
                    _toast_text.value = "登录成功"
                    JPushInterface.setAlias(Util.getApp(), 1, "${it.user_id}")
                    AccountUtils.saveLoginInfo(it)
                    ZeusLog.i(TAG,"login success, user_id=${it.user_id}")
                    isLoading().value = false
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_LOGIN))
                },{
                    // Uses the generic failure text when the exception has no message.
                    _toast_text.value = it.message ?: "登录失败"
                    ZeusLog.i(TAG,it)
                    isLoading().value = false
                }
            )
    }

}

/**
 * Writes each LoginBean field to SPUtils under a fixed key. A null data, or a null field, stores
 * an empty string or 0, but is_login is still set to true.
 */
fun AccountUtils.saveLoginInfo(data: LoginBean?) {
    SPUtils.get().run {
        // The access token is stored under both "token" and "access_token".
        setString("token", data?.access_token ?: "")
        setString("token_type", data?.token_type ?: "")
        setString("access_token", data?.access_token ?: "")
        setLong("user_id", data?.user_id ?: 0L)
        setString("tenant_id", data?.tenant_id ?: "")
        setString("username", data?.user_name ?: "")
        setString("name", data?.nick_name ?: "")
        setString("realname", data?.real_name ?: "")
        setString("account", data?.account ?: "")
        setString("dept_id", data?.dept_id ?: "")
        setString("post_id", data?.post_id ?: "")
        setString("role_id", data?.role_id ?: "")
        setString("avatar", data?.avatar ?: "")
        setString("role_name", data?.role_alias ?: "")
        // Converts expires_in seconds into an absolute time in milliseconds. For example, "3600"
        // at now = 1,000 ms stores 3,601,000. A null or non-numeric value stores the current time.
        setLong("expires_at", System.currentTimeMillis() + (data?.expires_in?.toLongOrNull() ?: 0L) * 1000)
        setBoolean("is_login", true)
    }
}
