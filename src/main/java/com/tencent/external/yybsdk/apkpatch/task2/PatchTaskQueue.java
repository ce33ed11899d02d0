package com.tencent.external.yybsdk.apkpatch.task2;

import java.util.concurrent.LinkedBlockingQueue;

/** The executor's bounded queue; offering to a full queue waits for room, so submitting never rejects a task. */
public class PatchTaskQueue extends LinkedBlockingQueue<Runnable> {
    public PatchTaskQueue(int capacity) {
        super(capacity);
    }

    @Override
    public boolean offer(Runnable runnable) {
        try {
            put(runnable);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
