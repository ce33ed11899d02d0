/*
 * Thread that exposes a creation time, which ElasticThreadPool compares with its stale cutoff.
 */
package com.tencent.external.hlyyb.common.config.pool;

public final class PoolWorkerThread extends Thread {
    private long creationTime;

    public final long getCreationTime() {
        return this.creationTime;
    }
}
