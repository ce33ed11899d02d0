package com.tencent.external.hlyyb.downloader.task;

/** A download the progress records belong to. */
public class DownloadTask {
    public String url;
    public long fileSize;
}
