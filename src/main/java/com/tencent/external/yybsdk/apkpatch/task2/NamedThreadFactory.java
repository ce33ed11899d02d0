/*
 * Creates non-daemon, normal-priority threads in the security manager's thread group, or else the
 * calling thread's group, naming each from a per-factory prefix and a per-factory thread counter.
 */
package com.tencent.external.yybsdk.apkpatch.task2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;

    NamedThreadFactory(String str) {
        SecurityManager securityManager = System.getSecurityManager();
        ThreadGroup threadGroup = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.group = threadGroup;
        // The pool number is shared by all factories; the first factory named "patch64" gives
        // threads "pool-patch641-thread-1", "pool-patch641-thread-2" and so on.
        this.namePrefix = "pool-" + str + poolNumber.getAndIncrement() + "-thread-";
    }

    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        // New threads take daemon status and priority from their creator, so both are reset.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
