package com.tencent.external.tmassistantbase.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Process-wide holder of the application context (GlobalEnv and ContextHolder read and write the same one) and of
 * the host's client info used in reports.
 */
public class GlobalUtil {
    private static final GlobalUtil instance = new GlobalUtil();
    /**
     * Static and volatile, so a context set on one thread is seen on all of them.
     */
    private static volatile Context context;
    /** Record of the patch task kept for the host package; empty until a patch runs. */
    public String patchRecord = "";

    public static GlobalUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        setContext(context);
    }

    public void setContext(Context context) {
        // null clears the context. Otherwise the application context is kept when there is one.
        GlobalUtil.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public String getSelfPackageName() {
        // Empty before a context is set.
        return context == null ? "" : context.getPackageName();
    }

    /** "package;versionCode;versionName" of the host, or empty before init. */
    public String getClientInfo() {
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Example: "a.b;12;1.2.0". A null versionName prints as "null".
            return info.packageName + ";" + info.versionCode + ";" + info.versionName;
        } catch (Exception e) {
            // When the host's own package info can't be read, only the package name is returned.
            return context.getPackageName();
        }
    }

    /** Report fields are separated by '|', so the value may not hold one. */
    public static String formatForReport(String value) {
        // Example: "a|b" becomes "a_b", and null becomes "".
        return value == null ? "" : value.replace('|', '_');
    }
}
