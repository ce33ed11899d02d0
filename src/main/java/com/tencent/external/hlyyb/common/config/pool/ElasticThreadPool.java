/*
 * Thread pool that grows to its maximum before queuing and counts tasks that are submitted but not
 * yet finished. It works with PoolTaskQueue: the queue refuses a task while the pool can still
 * grow, and execute catches the rejection that comes at the maximum and forces the task into the
 * queue. After a task finishes cleanly, a worker may end itself if it is stale.
 */
package com.tencent.external.hlyyb.common.config.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ElasticThreadPool extends ThreadPoolExecutor {
    private final AtomicInteger submittedCount = new AtomicInteger(0);
    private final AtomicLong staleBefore = new AtomicLong(0);
    private final AtomicLong lastKillTime = new AtomicLong(0);
    private long killInterval = 1000;

    public ElasticThreadPool(int corePoolSize, int maximumPoolSize, long after, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory main) {
        // Core size is fixed at 0 and keep-alive at 5 in the given unit, so any idle thread can
        // time out; the handler throws so that execute can catch the rejection.
        super(0, maximumPoolSize, 5, unit, workQueue, main, new RejectExecutionHandler());
    }

    public final int getSubmittedCount() {
        return this.submittedCount.get();
    }

    public final void execute(Runnable r) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Counted before hand-off so that PoolTaskQueue.offer sees this task; every failure path
        // below undoes the increment.
        this.submittedCount.incrementAndGet();
        try {
            super.execute(r);
        } catch (RejectedExecutionException e) {
            if (super.getQueue() instanceof PoolTaskQueue) {
                PoolTaskQueue queue = (PoolTaskQueue) super.getQueue();
                try {
                    // A zero timeout means this succeeds only if the queue has room right now.
                    if (!queue.forceOffer(r, 0, unit)) {
                        this.submittedCount.decrementAndGet();
                        throw new RejectedExecutionException("Queue capacity is full.");
                    }
                    return;
                } catch (InterruptedException ie) {
                    this.submittedCount.decrementAndGet();
                    Thread.interrupted();
                    throw new RejectedExecutionException(ie);
                }
            }
            this.submittedCount.decrementAndGet();
            throw e;
        }
    }

    protected final void afterExecute(Runnable r, Throwable t) {
        this.submittedCount.decrementAndGet();
        // Only a thread whose task finished without throwing is considered for stopping.
        if (t == null) {
            killStaleThread();
        }
    }

    // Ends the current worker thread by throwing, at most once per interval.
    protected final void killStaleThread() {
        if (isThreadStale()) {
            long lastKillTime = this.lastKillTime.longValue();
            // Example: with the default interval 1000 and a last kill stored as T, the next kill
            // is allowed only after T+1000 ms; the compare-and-set lets just one thread claim each
            // slot.
            if (this.killInterval + lastKillTime < System.currentTimeMillis() && this.lastKillTime.compareAndSet(lastKillTime, System.currentTimeMillis() + 1)) {
                // The handler prints the deliberate exception when it ends this worker.
                Thread.currentThread().setUncaughtExceptionHandler(new StackTraceUncaughtHandler(this));
                throw new RuntimeException("Stopping thread to avoid potential memory leaks after a context was stopped.");
            }
        }
    }

    protected final boolean isThreadStale() {
        return this.killInterval >= 0 && (Thread.currentThread() instanceof PoolWorkerThread) && ((PoolWorkerThread) Thread.currentThread()).getCreationTime() < this.staleBefore.longValue();
    }
}
