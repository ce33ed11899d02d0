package com.tencent.external.tmselfupdatesdk;

/** Download events by URL: state 2 downloading, 3 paused, 4 finished, 5 failed. */
public interface IDownloadStateListener {
    void onDownloadStateChanged(String url, int state, int errorCode, String errorMsg);

    /**
     * receiveDataLen out of totalDataLen for the task keyed by url.
     */
    void onDownloadProgressChanged(String url, long receiveDataLen, long totalDataLen);

    void onDownloadSDKServiceInvalid();
}
