package com.tencent.external.tmassistantbase.util;

import android.content.Context;
import android.content.Intent;

/** Opens an installed app at its launcher screen; false when it has none. */
public class AppLauncher {
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // null when the package is not installed or has no launcher activity.
        if (intent == null) return false;
        // Required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
