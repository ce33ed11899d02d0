/*
 * Builds the pool's worker threads with readable names, as non-daemon threads of normal priority.
 * The static counter numbers each factory and the instance counter numbers that factory's threads,
 * so the first thread of the first factory built with "apkpatch" is named pool-apkpatch1-thread-1.
 */
package com.tencent.external.yybsdk.apkpatch;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolCounter = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadCounter;
    private final String namePrefix;

    NamedThreadFactory(String poolName) {
        this.threadCounter = new AtomicInteger(1);
        SecurityManager s = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, otherwise the group of
        // the thread creating the factory.
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = "pool-" + poolName + poolCounter.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the size to the platform default.
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        // A new Thread inherits daemon status and priority from its creator, so both are reset
        // here whatever the calling thread had.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        return t;
    }
}
