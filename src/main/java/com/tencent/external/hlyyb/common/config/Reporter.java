package com.tencent.external.hlyyb.common.config;

import android.util.Log;

import java.util.Map;

/** Event reports of the scheduling library; written to the log. */
public class Reporter {
    public static int getConfigInt(String key, int min, int max, int def) {
        return ConfigReader.getInt(key, min, max, def);
    }

    /** 0 when the event may be reported, else the reason it may not (the network is down). */
    public static int getReportResult(String event, int ping, int action, Map<String, String> params) {
        return NetUtils.isBlocked() ? -1 : 0;
    }

    public static boolean isReportAllowed(int result) {
        return result == 0 || result == 100;
    }

    public static void report(String event, boolean success, Map<String, String> params, boolean realtime, boolean immediate) {
        Log.d("HalleyReport", event + " success=" + success + " " + params);
    }
}
