package com.tencent.external.hlyyb.downloader.schedule;

import com.tencent.external.hlyyb.downloader.source.SourceInfo;

import java.util.List;
import java.util.Map;

/** Answer of the scheduler: the sources to download from, or a failure. */
public interface ScheduleCallback {
    /**
     * LatchCallback counts its latch down in both methods, so each request must end in one of them
     * or its waiter keeps waiting.
     */
    void onScheduled(List<SourceInfo> sources, long expireTime, String ipInfo, Map<String, String> headers, List<RangeInfo> slices, String extra);

    void onFailed();
}
