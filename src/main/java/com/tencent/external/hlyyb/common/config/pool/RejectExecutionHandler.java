/*
 * Rejects by throwing a bare RejectedExecutionException, which ElasticThreadPool.execute catches
 * to force the task into its PoolTaskQueue.
 */
package com.tencent.external.hlyyb.common.config.pool;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class RejectExecutionHandler implements RejectedExecutionHandler {
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        throw new RejectedExecutionException();
    }
}
