/*
 * Parses every rxhttp response as a BaseBean envelope around the requested type and returns only
 * its data. A 200 with data returns that data. Any other code, or a 200 without data, becomes a
 * ParseException carrying the code as text and the server message, which
 * ResponseExceptionProcessor.dealException turns back into a number. Codes 600 and 401 with data
 * also log out, open the login route and post a logout event before returning the data.
 */
package com.zl.module.common.network

import android.os.Bundle
import android.util.Log

import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BaseBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.Response

import org.greenrobot.eventbus.EventBus

import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter

/**
 * @description 统一的接口实体处理
 */
open class ResponseParser<T> : AbstractParser<T> {
    protected constructor() : super()
    /**
     * type is the data type inside BaseBean, not the envelope itself; it is stored as mType and
     * wrapped below.
     */
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // Only the body object's toString is logged, not its text, so the stream is still unread
        // when Converter consumes it.
        Log.d(
            "NetworkResponse",
            "\nresponse:$response" + " \nheaders:\n" + response.headers().toMultimap() + " \nbody:\n " +
                    "${
                        response.body().toString()
                    }"
        )
        // 获取BaseBean里data类型
        val data: BaseBean<T> =
            Converter.convert(response, ParameterizedTypeImpl[BaseBean::class.java, mType]) as BaseBean<T>
        // 获取data
        var t = data.data
        // For String requests with null data, the message becomes the result, e.g. code 200, msg
        // "ok", data null returns "ok".
        if (t == null && mType === String::class.java) {
            @Suppress("UNCHECKED_CAST")
            t = data.msg as T
        }
        data.code.let {
            when (data.code) {
                200 -> {
                    // 走到这里说明一切正常，返回正常的数据类型
                    return t ?: throw ParseException("${data.code}", data.msg, response)
                }
                // Logout and navigation happen inside parsing only when the server sent data;
                // without data the code goes on to dealException, which handles it once.
                600, 401 -> {//600 表示被其他设备强制登陆,401表示token过期
                    if (t == null) throw ParseException("${data.code}", data.msg, response)
                    //跳转登录界面
                    val bundle = Bundle()
                    val map = HashMap<String, String>()
                    map["title"] = "提示"
                    if (data.code == 600) {
                        map["message"] = "您的账号已在其他地方登录！\n如果这不是您自己的操作，建议您在Web端修改您的账号密码。"
                    } else if (data.code == 401) {
                        map["message"] = "您的Token已过期"
                    }
                    // The dialog map is filled before logout, and the logout event is posted only
                    // after navigation has been requested.
                    AccountUtils.logout()
                    bundle.putSerializable(
                        "message", map
                    )
                    ARouterUtils.navigation("/common/login", bundle)
                    EventBus.getDefault().post(
                        BusEvent(
                            EventCode.CODE_LOGOUT,
                        )
                    )
                    // This returns the data the server sent; the case with no data has already
                    // been thrown above.
                    return t ?: throw ParseException("${data.code}", data.msg, response)
                }
                // Codes 500 and above, and every code not matched here, throw with the server code
                // as text so dealException can route it.
                500 -> {
                    // 其它错误走这里
                    throw ParseException("${data.code}", data.msg, response)
                }
                else -> {
                    throw ParseException("${data.code}", data.msg, response)
                }
            }
        }
    }



}
