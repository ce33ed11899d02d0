/*
 * Hands the scheduler's asynchronous answer to a thread waiting on a CountDownLatch. Each callback
 * counts the latch down once, so a waiter on a latch of count 1 wakes on success and failure
 * alike.
 */
package com.tencent.external.hlyyb.downloader.source;

import com.tencent.external.hlyyb.downloader.schedule.RangeInfo;
import com.tencent.external.hlyyb.downloader.schedule.ScheduleCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Takes the scheduler's answer (its sources as backups, its slices) into the task and releases the waiting request. */
final class LatchCallback implements ScheduleCallback {
    private final ResourceTask task;
    private final CountDownLatch latch;

    LatchCallback(ResourceTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void onScheduled(List<SourceInfo> sources, long expireTime, String ipInfo, Map<String, String> headers, List<RangeInfo> slices, String extra) {
        // Every dispatched source reaches the task as a backup before the latch opens, so the
        // waiter sees them when it resumes. A null or empty slice list leaves the task's earlier
        // sliceList in place.
        for (SourceInfo source : sources) task.addBackup(source);
        if (slices != null && !slices.isEmpty()) task.sliceList = slices;
        latch.countDown();
    }

    @Override
    public void onFailed() {
        latch.countDown();
    }
}
