// Stand-in for the unserved JPush SDK: only the members this app calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives the push service's broadcasts (action JPushInterface.ACTION_EVENT) and hands each to its
 * callback by the EXTRA_KIND it carries.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        if (kind == null) return;
        switch (kind) {
            case JPushInterface.KIND_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_VALUE));
                break;
            case JPushInterface.KIND_CONNECTED:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_VALUE, false));
                break;
            case JPushInterface.KIND_MESSAGE:
                CustomMessage m = new CustomMessage();
                m.messageId = intent.getStringExtra(JPushInterface.EXTRA_ID);
                m.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                m.message = intent.getStringExtra(JPushInterface.EXTRA_CONTENT);
                m.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRAS);
                onMessage(context, m);
                break;
            case JPushInterface.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case JPushInterface.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            case JPushInterface.KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notification(intent));
                break;
            // errorCode is left at 0, so every alias result reads as success in this stub; the SDK
            // reports the error code of a failed alias operation there.
            case JPushInterface.KIND_ALIAS:
                JPushMessage a = new JPushMessage();
                a.alias = intent.getStringExtra(JPushInterface.EXTRA_VALUE);
                a.sequence = intent.getIntExtra(JPushInterface.EXTRA_ID, 0);
                onAliasOperatorResult(context, a);
                break;
            // Tag, check-tag, mobile-number, command, multi-action and unshow callbacks are never
            // dispatched by this stub, while the SDK calls them on their own events.
            default:
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage n = new NotificationMessage();
        n.notificationId = intent.getIntExtra(JPushInterface.EXTRA_ID, 0);
        n.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        n.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_CONTENT);
        n.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRAS);
        return n;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
