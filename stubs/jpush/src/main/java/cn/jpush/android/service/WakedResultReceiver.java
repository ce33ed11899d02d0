// Stand-in for the unserved JPush SDK: only the members this app calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.JPushInterface;

/** Told when the push service wakes the app (JPushInterface.ACTION_WAKED, sent by init). */
public class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra(JPushInterface.EXTRA_VALUE, 0));
    }

    public void onWake(Context context, int wakeType) {
    }
}
