package com.tencent.external.hlyyb.downloader.progress;

/** A download worker thread's handle: its index and the slice it works on. */
public class TaskWorker {
    public int index;
    public ProgressRecord record;
}
