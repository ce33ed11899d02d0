package com.tencent.external.hlyyb.common;

import android.os.Handler;
import android.os.HandlerThread;

/** Report fields (B1, B2, B30, D1-D3, the guid) and the background handler of the scheduling library. */
public class SdkContext {
    public static String reportB2 = "";
    public static String reportD3 = "";
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("halley_report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static String getGuid() {
        return AppEnvironment.getDeviceId();
    }

    public static String getReportB1() {
        return AppEnvironment.getAppId();
    }

    public static String getReportB30() {
        return AppEnvironment.isTest() ? "1" : "0";
    }

    public static String getReportD1() {
        return android.os.Build.MODEL;
    }

    public static String getReportD2() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }
}
