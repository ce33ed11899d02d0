/*
 * Maps request failures to a user message or a forced logout. dealException sorts the throwable.
 * Parse errors and HTTP status errors are wrapped in a BaseBean and passed to dealCode, while
 * timeouts and anything else go straight to the message callback. dealCode logs out on 600 or 401,
 * opens the login route with dialog text and posts a logout event. Codes 200, 400, 404 and 500 go
 * to the callback.
 */
package com.zl.module.common.network

import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BaseBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils

import java.net.SocketTimeoutException

import org.greenrobot.eventbus.EventBus

import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/**
 * @desc 接口异常处理器
 */
object ResponseExceptionProcessor {
    //主动处理异常(网络异常,token过期异常,其他业务异常才需要处理！)
    fun dealException(e: Throwable, message: (String) -> Unit = {}) {
        e.printStackTrace()
        if (e is ParseException) {//服务器返回的错误码解析
            val errorCode = e.errorCode
            // When ResponseParser threw it, errorCode is the server code as text, e.g. "401"
            // becomes 401; a non-numeric code makes toInt throw here.
            dealCode(BaseBean(errorCode.toInt(), null, e.message ?: "请求失败", false), message)
        } else if (e is HttpStatusCodeException) {
            val error = e.statusCode.toInt()
            // The body's message field is used when the body is JSON that has one; a body that
            // fails to parse falls back to 请求失败 instead of throwing.
            val errorMessage = runCatching { JSON.parseObject(e.result)?.getString("message") }.getOrNull() ?: "请求失败"
            dealCode(BaseBean(error, "", errorMessage, false), message)
        } else if (e is SocketTimeoutException) {
            message("请求超时")
        } else {
            message("请求失败")
        }
    }

    fun <T> dealCode(data: BaseBean<T>, message: (String) -> Unit) {
        when (data.code) {
            // A 200 arrives here only as a failure, such as a 200 without data, so the server
            // message is shown.
            200 -> message(data.msg ?: "请求失败")
            else -> {
                // Codes other than 600, 401, 400, 404 and 500 fall through without a callback, so
                // the caller gets no message.
                when (data.code) {
                    600, 401 -> {//600被挤占   401token过期
                        AccountUtils.logout()
                        //跳转登录界面
                        val bundle = Bundle()
                        val map = HashMap<String, String>()
                        map["title"] = "提示"
                        if (data.code == 600) {
                            map["message"] = "您的账号已在其他地方登录！\n如果这不是您自己的操作，建议您在Web端修改您的账号密码。"
                        }else if (data.code == 401){
                            map["message"] = "您的Token已过期"
                        }

                        // HashMap is Serializable, which lets the whole title and message map
                        // travel in the Bundle under the key "message".
                        bundle.putSerializable(
                            "message", map
                        )
                        ARouterUtils.navigation("/common/login", bundle)
                        EventBus.getDefault().post(
                            BusEvent(
                                EventCode.CODE_LOGOUT,
                            )
                        )

                    }
                    400, 404 -> //400，404
                        message(data.msg ?: "数据请求失败")

                    500 -> message(data.msg ?: "请求失败")
                }
            }
        }

    }
}
