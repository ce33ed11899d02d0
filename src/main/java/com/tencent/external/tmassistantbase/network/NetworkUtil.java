/*
 * Reports connectivity from the active network of the context held by GlobalUtil. With no context
 * or no ConnectivityManager, every query reads as disconnected.
 */
package com.tencent.external.tmassistantbase.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.external.tmassistantbase.util.GlobalUtil;

/** The device's connection, from ConnectivityManager. */
public class NetworkUtil {
    public enum NetType { NONE, WIFI, MOBILE }

    /**
     * Returns null both before GlobalUtil has a context and when the system service is missing, so
     * callers need only one null check.
     */
    private static NetworkInfo active() {
        Context context = GlobalUtil.getInstance().getContext();
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        return getNetType() == NetType.WIFI;
    }

    public static NetType getNetType() {
        NetworkInfo info = active();
        // Any connected type other than Wi-Fi, for example Ethernet, is reported as MOBILE.
        if (info == null || !info.isConnected()) return NetType.NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
