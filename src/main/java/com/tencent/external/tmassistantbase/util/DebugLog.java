package com.tencent.external.tmassistantbase.util;

/** Debug-only log lines of the hot patch; written through TMLog. */
public class DebugLog {
    public static void info(String tag, String msg) {
        TMLog.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        // Always written, even with logging off.
        TMLog.e(tag, msg);
    }
}
