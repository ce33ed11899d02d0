/*
 * Creates non-daemon, normal-priority threads named prefix-pool-thread-index. Example: the first
 * factory built with "io" names threads "io-1-thread-1", "io-1-thread-2"; a second factory,
 * whatever its name, gets pool number 2.
 */
package com.tencent.external.hlyyb.common.config.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    /**
     * Uses the security manager's thread group when one is installed, else the group of the thread
     * that builds the factory.
     */
    private final ThreadGroup group = System.getSecurityManager() != null ? System.getSecurityManager().getThreadGroup() : Thread.currentThread().getThreadGroup();
    private final String namePrefix;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String name) {
        this.namePrefix = name + "-" + poolNumber.getAndIncrement() + "-thread-";
    }

    public final Thread newThread(Runnable r) {
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        try {
            t.setPriority(Thread.NORM_PRIORITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
