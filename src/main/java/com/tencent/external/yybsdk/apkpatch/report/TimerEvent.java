/*
 * Accumulates timing for one EventKey: startTime keeps the first start, latestStartTime the most
 * recent start, endTime the last stop, and costTime the sum of every start-to-stop interval.
 * TimerUtil updates all of these values.
 */
package com.tencent.external.yybsdk.apkpatch.report;

public class TimerEvent {
    private long costTime;
    private long endTime;
    private EventKey key;
    /**
     * Lets a restarted event add only the newest interval to costTime without moving startTime.
     */
    private long latestStartTime;
    private long startTime;

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long j) {
        this.endTime = j;
    }

    public long getCostTime() {
        return this.costTime;
    }

    public void setCostTime(long j) {
        this.costTime = j;
    }

    public long getLatestStartTime() {
        return this.latestStartTime;
    }

    public void setLatestStartTime(long j) {
        this.latestStartTime = j;
    }

    public String toString() {
        EventKey eventKey = this.key;
        long j = this.startTime;
        long j2 = this.endTime;
        long j3 = this.costTime;
        return "Event [key=" + eventKey + ", startTime=" + j + ", endTime=" + j2 + ", costTime=" + j3 + ", latestStartTime=" + this.latestStartTime + "]";
    }

    public TimerEvent(EventKey eventKey) {
        this.key = eventKey;
    }
}
