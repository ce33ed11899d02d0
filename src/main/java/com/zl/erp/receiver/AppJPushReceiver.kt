/*
 * Receives JPush SDK callbacks for the app as a JPushMessageReceiver subclass. Custom pass-through
 * messages and connection changes are written to the debug log under one shared TAG. The tag,
 * alias, mobile-number and command result callbacks only forward to the base class. The
 * notification arrival, open, dismiss and multi-action callbacks take no action, so none of these
 * callbacks drive any app logic here.
 */
package com.zl.erp.receiver

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class AppJPushReceiver : JPushMessageReceiver() {
    /**
     * Both message and extra are read through safe calls, so a null CustomMessage logs the text
     * null in both places instead of throwing.
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        Log.d(TAG, "onMessage: 收到推送消息")
        Log.d(TAG, "消息详情:\n${customMessage?.message}\n" +
                "补充信息:\n${customMessage?.extra}")
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {

    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {

    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {

    }

    override fun onNotifyMessageDismiss(context: Context?, notificationMessage: NotificationMessage?) {

    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        TODO("项目未开发")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        // Super runs first, so the SDK's own handling comes before the log; the flag picks the
        // wording, e.g. true logs the connected text and false the disconnected one.
        Log.d(TAG, "onConnected: 极光推送服务已${if (isConnected) "连接" else "断开"}")
    }

    /**
     * This and the following result callbacks override only to delegate to JPushMessageReceiver,
     * so the SDK's default handling is unchanged.
     */
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    companion object {
        private const val TAG = "AppJPushReceiver"
    }
}
