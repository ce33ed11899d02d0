package com.tencent.external.tmdownloader.yybdownload;

/** State of a task the store client runs: its URL, state and sizes. */
public class TMAssistantCallYYBTaskInfo {
    public String url;
    /**
     * TMYYBDownload sets 1 for a kept detail request, 2 for a started file download and 3 for a
     * paused one.
     */
    public int state;
    public long receiveDataLen;
    public long totalDataLen;
}
