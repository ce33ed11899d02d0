package com.tencent.external.hlyyb.common;

import android.content.Context;

/** The scheduling library's environment: context, app and device ids, test mode and the app's state text. */
public class AppEnvironment {
    public static String state = "";
    private static Context context;
    private static String appId = "";
    private static String deviceId = "";
    private static boolean test;

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static boolean isTest() {
        return test;
    }
}
