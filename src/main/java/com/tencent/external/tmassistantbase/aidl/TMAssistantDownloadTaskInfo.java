package com.tencent.external.tmassistantbase.aidl;

/** State of a download task: where it saves, its state (2 downloading, 3 paused, 4 done, 5 failed) and sizes. */
public class TMAssistantDownloadTaskInfo {
    public String mUrl;
    public String mSavePath;
    public int mState;
    /**
     * Progress is this over mTotalDataLen; for example, 512 of 2048 is 25%.
     */
    public long mReceiveDataLen;
    public long mTotalDataLen;
    public String mContentType;
    public String packageName;
}
