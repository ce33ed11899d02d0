/*
 * Runs patch tasks on three threads over a PatchTaskQueue, with a latch sized to the expected task
 * count. Each finished task counts the latch down and receives the number completed, so callers
 * can block in awaitCompletion or poll waitIdle. Every runnable must be a PatchTask, because
 * afterExecute casts it.
 */
package com.tencent.external.yybsdk.apkpatch.task2;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PatchExecutor extends ThreadPoolExecutor {
    private int taskCount;
    private CountDownLatch latch;

    public PatchExecutor(int i) {
        // Three core and three maximum threads; the 30-second keep-alive applies only to threads
        // above the core size.
        super(3, 3, 30, TimeUnit.SECONDS, new PatchTaskQueue(10), new NamedThreadFactory("patch64"));
        this.taskCount = i;
        this.latch = new CountDownLatch(i);
    }

    public void awaitCompletion() throws InterruptedException {
        if (!isShutdown()) {
            this.latch.await();
        }
    }

    public void resetCount(int i) {
        this.taskCount = i;
        // Waiters still blocked on the previous latch keep waiting on that one.
        this.latch = new CountDownLatch(i);
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable th) {
        super.afterExecute(runnable, th);
        // Counted down first, so the count passed in includes this task. Example: taskCount 5 and
        // the first task done leaves the latch at 4, giving 1.
        this.latch.countDown();
        ((PatchTask) runnable).onFinished(getCompletedCount());
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
    }

    public void waitIdle() {
        while (true) {
            if (getActiveCount() + getQueue().size() == 0) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For tasks finished without passing through afterExecute, so that waiters are still released.
     */
    public void markTaskDone() {
        this.latch.countDown();
    }

    public boolean awaitCompletionTimeout(long j, TimeUnit timeUnit) throws InterruptedException {
        if (!isShutdown()) {
            return this.latch.await(j, timeUnit);
        }
        // A shut-down executor reports completion at once.
        return true;
    }

    public int getCompletedCount() {
        return this.taskCount - ((int) this.latch.getCount());
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Release any waiters before stopping the pool
        while (this.latch.getCount() > 0) {
            this.latch.countDown();
        }
        return super.shutdownNow();
    }
}
