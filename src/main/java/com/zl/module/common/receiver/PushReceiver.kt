/*
 * Receives JPush callbacks and turns the JSON extras of pushes into app actions. Extras from
 * arrived custom messages and notifications go to dealMsgArrived, which posts EventBus events,
 * logs out, navigates through ARouter, or fetches a record with RxHttp before opening its screen.
 * Extras from opened notifications go to dealResult, which opens mail detail or login. Both parse
 * the extras with fastjson, pick a branch from the string field "type" and use "contentId" as the
 * target id; the other callbacks only log.
 */
package com.zl.module.common.receiver

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ApproveListBean
import com.zl.module.common.model.ReportListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.MToast
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class PushReceiver : JPushMessageReceiver() {

    private var TAG = "PushReceiver"

    override fun onRegister(context: Context?, registrationId: String?) {
        Log.d(TAG, "onRegister:$registrationId")
    }

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        Log.d(TAG, "onMessage:$customMessage")
        // A null message falls back to "{}", whose "type" is null, so no branch runs.
        dealMsgArrived(customMessage?.extra ?: "{}")
    }

    override fun onNotifyMessageArrived(context: Context?, notification: NotificationMessage?) {
        Log.d(TAG, "onNotifyMessageArrived:$notification")
        dealMsgArrived(notification?.notificationExtras ?: "{}")
    }

    override fun onNotifyMessageDismiss(context: Context?, notification: NotificationMessage?) {
        Log.d(TAG, "onNotifyMessageDismiss:$notification")
    }

    override fun onNotifyMessageOpened(context: Context?, notification: NotificationMessage?) {
        Log.d(TAG, "onNotifyMessageOpened:$notification")
        dealResult(notification?.notificationExtras ?: "{}")
    }

    override fun onNotifyMessageUnShow(context: Context?, notification: NotificationMessage?) {
        Log.d(TAG, "onNotifyMessageUnShow:$notification")
    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        Log.d(TAG, "onAliasOperatorResult:$message")
    }

    /**
     * 处理点击的Type
     */
    fun dealResult(jsonExtra: String) {
        // Extras that are not a JSON object make parseObject throw, and nothing here catches it.
        val jsonO = JSONObject.parseObject(jsonExtra)
        val contentId = jsonO.getString("contentId")
        // The codes are compared as strings, so extras such as {"type":"0","contentId":"42"} open
        // mail 42.
        when (jsonO.getString("type")) {

            "0" -> {//跳转到邮件详情（contentId邮件ID）
                // A user who is not logged in goes to login instead, and the mail id is not kept
                // for later.
                if (!AccountUtils.isLogin()) {
                    AccountUtils.toLogin()
                    return
                }
                val bundle = Bundle()
                bundle.putString("id", contentId)
                ARouterUtils.navigation("/mail/detail", bundle)
            }
            "1" -> { //跳转到邮件详情（附带发件人邮箱）
                if (!AccountUtils.isLogin()) {
                    AccountUtils.toLogin()
                    return
                }
                val email = jsonO.getString("email")
                val bundle = Bundle()
                bundle.putString("id", contentId)
                bundle.putString("sender_email", email)
                ARouterUtils.navigation("/mail/detail", bundle)
            }
            "2" -> {  //别处登录 重新登录
                // The account is cleared before the login screen opens, so that screen does not
                // start with the old session.
                AccountUtils.logout()
                ARouterUtils.navigation("/common/login")
            }

        }
    }


    /**
     * 处理收到消息
     */
    fun dealMsgArrived(jsonExtra: String) {
        val jsonO = JSONObject.parseObject(jsonExtra)
        val contentId = jsonO.getString("contentId")

        // The same codes mean different things than in dealResult; for example, "1" here posts a
        // to-do event, while an opened notification with "1" opens mail detail.
        when (jsonO.getString("type")) {


            "0" -> {//新邮件
                EventBus.getDefault().post(BusEvent(EventCode.CODE_RECEIVE_MAIL, contentId))
            }
            "1" -> {  //新待办
                EventBus.getDefault().post(BusEvent(EventCode.CODE_RECEIVE_TODO_MAIL, contentId))
            }
            "2" -> {  //别处登录 提示重新登录
                AccountUtils.logout()
                val bundle = Bundle()
                // The HashMap is Serializable, so the prompt title and text travel to the login
                // screen under "message".
                bundle.putSerializable("message", hashMapOf("title" to "提示", "message" to "您的账号已在其他地方登录！\n如果这不是您自己的操作，建议您在Web端修改您的账号密码。"))
                // Subscribers get CODE_LOGOUT before the login screen is opened.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_LOGOUT))
                ARouterUtils.navigation("/common/login", bundle)
            }
            "3" -> { //待办
                EventBus.getDefault().post(BusEvent(EventCode.CODE_RECEIVE_TODO_MAIL, contentId))

            }
            "4" -> { //数据审批

                // contentId fills the {id} slot; for example, id 42 gives
                // /blade-email/EmailApproval/42.
                val url = "/blade-email/EmailApproval/{id}".replace("{id}", contentId)
                // The request runs on its own. On success, the parsed approval opens as "detail";
                // on failure, the processor supplies a message, which is toasted only if it is not
                // empty.
                RxHttp.get(url)
                    .asParser(object : ResponseParser<ApproveListBean>() {})
                    .subscribe({
                        ARouterUtils.navigation(
                            "/mail/approve_detail",
                            bundleOf("detail" to it)
                        )
                    }, {
                        ResponseExceptionProcessor.dealException(it) {
                            if (it.isNotEmpty()) MToast.shortToast(it)
                        }
                    })
            }
            "5" -> { //待办详情
                // Unlike dealResult, this path does not check login first.
                ARouterUtils.navigation("/todo/add", bundleOf("id" to contentId))
            }
            "6" -> { //汇报详情
                val url = "/blade-synergy/report/details/{id}".replace("{id}", contentId)
                RxHttp.get(url)
                    .asParser(object : ResponseParser<ReportListBean>() {})
                    .subscribe({
                        // The report opens read-only because editable is false, and its recipient
                        // list is passed as a JSON string under "receiverJson".
                        ARouterUtils.navigation(
                            "/todo/report_add", bundleOf(
                                "title" to it.reportTitle, "id" to it.id,
                                "form" to it.dataJson, "editable" to false,
                                "time" to it.createTime, "receiverJson" to
                                        JSON.toJSONString(it.reportRecordList)
                            )
                        )
                    }, {
                        ResponseExceptionProcessor.dealException(it) {
                            if (it.isNotEmpty()) MToast.shortToast(it)
                        }
                    })

            }

        }
    }
}
