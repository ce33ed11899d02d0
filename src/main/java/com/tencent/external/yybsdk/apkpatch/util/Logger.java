/*
 * Wraps android.util.Log behind two static switches. debugEnabled gates debug and its aliases d
 * and log, while info, warn and error always reach Log. logToFile first sends its message through
 * debug. It then appends the message as one line to a file under the app's files directory, but
 * only when fileLogEnabled is set and ContextHolder has a context.
 */
package com.tencent.external.yybsdk.apkpatch.util;

import android.util.Log;

import com.tencent.external.yybsdk.apkpatch.util.ContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/** The patch engine's log: debug lines only when debugEnabled; logToFile appends under the app's files dir when fileLogEnabled. */
public class Logger {
    /**
     * Public and mutable, and read on every call, so changing it takes effect for the very next
     * log line.
     */
    public static boolean debugEnabled = false;
    public static boolean fileLogEnabled = false;

    public static void debug(String tag, String msg) {
        if (debugEnabled) Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logToFile(String tag, String fileName, String msg) {
        debug(tag, msg);
        // Without a context there is no files directory, so the message goes only to the debug
        // log.
        if (!fileLogEnabled || ContextHolder.getInstance().getContext() == null) return;
        File file = new File(ContextHolder.getInstance().getContext().getFilesDir(), fileName);
        // The second argument opens the file in append mode, and every call opens and closes it
        // again.
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(msg);
            out.write('\n');
        } catch (Exception e) {
            // A write failure becomes a warning, so logToFile never throws to its caller.
            Log.w(tag, "logToFile failed: " + e);
        }
    }

    public static String getStackTraceString(Throwable t) {
        // A null throwable gives an empty string rather than an exception.
        if (t == null) return "";
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
