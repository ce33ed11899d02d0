/*
 * Work queue for ElasticThreadPool that, once linked by setPool, steers the executor to start
 * threads before queuing and lets stale workers exit when they find no work. Without a pool,
 * offer, take and poll behave as in LinkedBlockingQueue.
 */
package com.tencent.external.hlyyb.common.config.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public final class PoolTaskQueue extends LinkedBlockingQueue<Runnable> {
    private ElasticThreadPool pool = null;

    public PoolTaskQueue() {
    }

    public PoolTaskQueue(int capacity) {
        super(16);
    }

    public final void setPool(ElasticThreadPool e) {
        this.pool = e;
    }

    public final Runnable take() throws InterruptedException {
        if (this.pool == null || !this.pool.isThreadStale()) {
            return (Runnable) super.take();
        }
        // A stale worker waits only for the keep-alive time, so an empty queue leads it to try
        // ending itself instead of blocking forever.
        return (Runnable) pollTimed(this.pool.getKeepAliveTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
    }

    public final Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        return pollTimed(timeout, unit);
    }

    private Runnable pollTimed(long timeout, TimeUnit unit) throws InterruptedException {
        Runnable runnable = (Runnable) super.poll(timeout, unit);
        if (runnable == null && this.pool != null) {
            this.pool.killStaleThread();
        }
        return runnable;
    }

    public final boolean forceOffer(Runnable runnable, long timeout, TimeUnit unit) throws InterruptedException {
        // Requires setPool to have been called first.
        if (this.pool.isShutdown()) {
            throw new RejectedExecutionException("Executor not running, can't force a command into the queue");
        }
        return super.offer(runnable, timeout, unit);
    }

    // Refuses the task while the pool can still grow, so that a new thread is started instead.
    public final boolean offer(Runnable r) {
        // Example: with pool size 2, maximum 4 and 3 tasks submitted, the task is refused and the
        // executor adds a third thread. With 1 submitted an idle thread exists and the task is
        // queued; at size 4 it is always queued.
        if (this.pool != null && this.pool.getPoolSize() != this.pool.getMaximumPoolSize() && this.pool.getSubmittedCount() >= this.pool.getPoolSize() && this.pool.getPoolSize() < this.pool.getMaximumPoolSize()) {
            return false;
        }
        return super.offer(r);
    }

    public final int remainingCapacity() {
        return super.remainingCapacity();
    }
}
