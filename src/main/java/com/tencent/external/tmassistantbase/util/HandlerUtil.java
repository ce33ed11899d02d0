package com.tencent.external.tmassistantbase.util;

import android.os.Handler;

/** A handler on the background thread of HandlerThreadUtil. */
public class HandlerUtil {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        // Tasks on this handler run one at a time, in posting order, on the shared worker thread.
        if (handler == null) handler = new Handler(HandlerThreadUtil.getHandlerThread().getLooper());
        return handler;
    }
}
