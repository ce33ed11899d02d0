package com.tencent.external.tmassistantbase.util;

/** Timing lines; written through TMLog. */
public class PerfLog {
    public static void log(String tag, String msg) {
        // Debug level, so written only when logging is on.
        TMLog.d(tag, msg);
    }
}
