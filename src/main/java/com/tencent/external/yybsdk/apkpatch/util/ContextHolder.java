package com.tencent.external.yybsdk.apkpatch.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The patch engine's context, and the host facts its statistics carry (channel, network, extra info). */
public class ContextHolder {
    /**
     * Created eagerly. The context stays null until setContext, and every getter has a fallback
     * for that.
     */
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The host's YYB_CHANNEL meta-data, empty when it has none. */
    public String getChannel() {
        if (context == null) return "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Android parses numeric meta-data as a number, so String.valueOf is used rather than
            // a string getter.
            Object channel = info.metaData == null ? null : info.metaData.get("YYB_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }

    /** ConnectivityManager's type of the active network, -1 when there is none. */
    public int getNetType() {
        if (context == null) return -1;
        // A missing service is treated like having no active network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** The host's package and version. */
    public String getExtraInfo() {
        if (context == null) return "";
        try {
            // For example, package a.b at version 12 gives "a.b_12".
            return context.getPackageName() + "_" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // If the version lookup fails, only the package name is returned.
            return context.getPackageName();
        }
    }
}
