package com.tencent.external.hlyyb.common.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.external.hlyyb.common.AppEnvironment;

/** The device's network as the scheduling library names it ("wifi", "mobile", "none"), refreshed on demand. */
public class NetUtils {
    private static volatile String networkType = "none";

    public static synchronized void refresh() {
        Context context = AppEnvironment.getContext();
        NetworkInfo info = null;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        }
        networkType = info == null || !info.isConnected() ? "none" : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getNetworkType() {
        return networkType;
    }

    public static boolean isNetworkAvailable() {
        return !"none".equals(networkType);
    }

    /** Reports are held back while there is no network. */
    public static boolean isBlocked() {
        return !isNetworkAvailable();
    }

    public static String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + "," + android.os.Build.MODEL;
    }

    public static String getReportB6() {
        return networkType;
    }
}
