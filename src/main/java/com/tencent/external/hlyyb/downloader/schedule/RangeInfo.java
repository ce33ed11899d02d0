package com.tencent.external.hlyyb.downloader.schedule;

/** A byte range [start, end] of a file. */
public class RangeInfo {
    /**
     * Both ends are inclusive, so a range 0..99 covers 100 bytes.
     */
    public final long start;
    public final long end;

    public RangeInfo(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
