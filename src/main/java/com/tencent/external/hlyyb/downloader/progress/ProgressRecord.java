/*
 * Tracks one download range's progress: start and end offsets, the current position, and maxPos,
 * which is never set below endPos. It round-trips through a five-field comma-separated record
 * string, threadId,sliceId,startPos,endPos,curPos, which toRecordString writes and the String
 * constructor reads back; maxPos is not stored and is restored as endPos.
 */
package com.tencent.external.hlyyb.downloader.progress;

import com.tencent.external.hlyyb.downloader.task.DownloadTask;

public final class ProgressRecord {
    private static String separator = ",";
    public boolean valid = true;
    public int threadId = -1;
    public int sliceId = -1;
    public volatile boolean finished;
    public DownloadTask owner;
    public volatile long startPos;
    public volatile long endPos;
    public volatile long curPos;
    public volatile long maxPos;

    public ProgressRecord(DownloadTask owner, long startPos, long endPos, long maxPos, long curPos) {
        finished = false;
        this.owner = owner;
        this.startPos = startPos;
        this.curPos = curPos;
        this.endPos = endPos;
        this.maxPos = Math.max(endPos, maxPos);
    }

    public ProgressRecord(DownloadTask owner, String recordStr) {
        finished = false;
        this.owner = owner;
        String[] splits = recordStr.split(separator);
        // Any other field count marks the record invalid and leaves the positions at zero; a
        // non-numeric field throws NumberFormatException instead.
        if (splits != null && splits.length == 5) {
            threadId = Integer.valueOf(splits[0]);
            sliceId = Integer.valueOf(splits[1]);
            startPos = Long.valueOf(splits[2]);
            endPos = Long.valueOf(splits[3]);
            maxPos = endPos;
            curPos = Long.valueOf(splits[4]);
        } else {
            valid = false;
        }

    }

    public final String toRecordString() {
        return String.valueOf(threadId) + separator + String.valueOf(sliceId) + separator + String.valueOf(startPos) + separator + String.valueOf(endPos) + separator + String.valueOf(curPos);
    }

    @Override
    public final String toString() {
        // Unlike the record string, this includes maxPos, giving six fields in brackets.
        return "[" + String.valueOf(threadId) + separator + String.valueOf(sliceId) + separator + String.valueOf(startPos) + separator + String.valueOf(endPos) + separator + String.valueOf(maxPos) + separator + String.valueOf(curPos) + "]";
    }
}
