/*
 * Wraps android.util.Log so that info, debug and warning lines appear only when GlobalConfig.DEBUG
 * or the runtime log switch is on. Error lines are always written.
 */
package com.tencent.external.tmassistantbase.util;

import android.util.Log;

import com.tencent.external.tmassistantbase.common.GlobalConfig;

/** The SDK's log; quiet unless logging is switched on (switchLog or GlobalConfig.DEBUG). */
public class TMLog {
    public static boolean isWriteLogToFile = false;

    /**
     * Checked on every call, so changing the config switch takes effect on the next log line.
     */
    private static boolean on() {
        return GlobalConfig.DEBUG || GlobalConfig.getInstance().isLogEnabled();
    }

    public static void i(String tag, String msg) {
        if (on()) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (on()) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (on()) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
