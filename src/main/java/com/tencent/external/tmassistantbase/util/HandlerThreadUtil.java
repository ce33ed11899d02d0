package com.tencent.external.tmassistantbase.util;

import android.os.HandlerThread;

/** The one background thread the update tasks are posted to, started on first use. */
public class HandlerThreadUtil {
    private static HandlerThread thread;

    public static synchronized HandlerThread getHandlerThread() {
        // Created once under the class lock and never quit, so tasks posted later still run.
        if (thread == null) {
            thread = new HandlerThread("tmselfupdate_worker");
            thread.start();
        }
        return thread;
    }
}
