/*
 * Acts as an ARouter interceptor. A logged-in user passes every route. Otherwise,
 * "/cloud/Cloud_MainAct" and "/mail/detail" are interrupted with a null exception, and all other
 * paths continue.
 */
package com.zl.module.common.interceptor

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.utils.AccountUtils

class LoginInterceptor : IInterceptor {

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        val path = postcard?.path
        Log.d("LoginInterceptor", "LoginInterceptor process() path: $path ")
        // The login check comes first, so path matching applies only when logged out.
        if (AccountUtils.isLogin()) {
            callback?.onContinue(postcard)
            return
        }
        // Only exact path strings match; any other path, including null, falls through to
        // continue.
        when (path) {
            "/cloud/Cloud_MainAct", "/mail/detail" -> {
                //拦截
                callback?.onInterrupt(null)
                return
            }
        }
        callback?.onContinue(postcard)
    }

    /**
     * Init only logs and keeps no state.
     */
    override fun init(context: Context?) {
        ZeusLog.i("LoginInterceptor", "LoginInterceptor init success")
    }

}
