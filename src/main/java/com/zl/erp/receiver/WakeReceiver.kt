/*
 * Hooks JPush's wake-result callback, letting the base class handle the wake type first and then
 * writing an info log that push has been woken.
 */
package com.zl.erp.receiver

import android.content.Context
import android.util.Log

import cn.jpush.android.service.WakedResultReceiver

class WakeReceiver : WakedResultReceiver() {
    override fun onWake(context: Context?, wakeType: Int) {
        super.onWake(context, wakeType)
        Log.i(TAG, "onWake: 推送功能已被唤醒")
    }

    companion object {
        private const val TAG = "WakeReceiver"
    }
}
