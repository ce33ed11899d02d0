/*
 * Opens the debug ConfigDialog when a broadcast with the open_debug_dialog action arrives; any
 * other action is ignored.
 */
package com.zl.erp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zl.erp.debug.ConfigDialog
import com.zl.module.common.utils.AppManager

class LocalNotificationReceiver : BroadcastReceiver() {

    companion object {
        val ACTION_OPEN_DEBUG_DIALOG = "open_debug_dialog"
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == ACTION_OPEN_DEBUG_DIALOG) {
            // The dialog is attached to the activity that AppManager reports as current rather
            // than to the receiver's context, since a dialog needs an activity window.
            val topActivity = AppManager.getAppManager().currentActivity()
            ConfigDialog(topActivity!!).show()
        }
    }
}
