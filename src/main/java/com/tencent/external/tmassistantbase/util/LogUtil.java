/*
 * Aliases over TMLog that map each name to a level: print, log and i write at info, d at debug, w
 * at warning, and error at error.
 */
package com.tencent.external.tmassistantbase.util;

/** The log under the names the update code uses; it writes through TMLog. */
public class LogUtil {
    public static void info(String tag, String msg) {
        TMLog.i(tag, msg);
    }

    /**
     * This info overload logs at error level with the throwable, so the line is written even when
     * debug logging is off.
     */
    public static void info(String tag, String msg, Throwable t) {
        TMLog.e(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        TMLog.e(tag, msg);
    }

    public static void print(String tag, String msg) {
        TMLog.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        TMLog.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        TMLog.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        TMLog.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        TMLog.w(tag, msg);
    }
}
