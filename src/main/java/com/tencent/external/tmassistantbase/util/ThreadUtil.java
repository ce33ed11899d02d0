/*
 * Lazily creates one Handler on the main looper and gives it to every caller; synchronized keeps
 * it a single instance.
 */
package com.tencent.external.tmassistantbase.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public class ThreadUtil {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }
}
