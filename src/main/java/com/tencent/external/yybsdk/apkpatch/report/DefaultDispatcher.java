package com.tencent.external.yybsdk.apkpatch.report;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs posted report work one at a time on a background thread. */
public class DefaultDispatcher extends Dispatcher {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void post(Runnable runnable) {
        // enabled is read when work is posted; anything posted while it is false is dropped, not
        // queued.
        if (enabled) executor.execute(runnable);
    }
}
