package com.tencent.external.hlyyb.common;

import android.content.Context;

import com.tencent.external.tmassistantbase.util.GlobalUtil;

/**
 * The scheduling library's environment: context, app and device ids, test mode and the app's state text. The context
 * is the SDK's process-wide one, which its init sets.
 */
public class AppEnvironment {
    public static String state = "";
    private static String appId = "";
    private static String deviceId = "";
    private static boolean test;

    public static Context getContext() {
        return GlobalUtil.getInstance().getContext();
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
