package com.tencent.external.tmdownloader.yybdownload;

/** Events of a task the store client runs for the SDK. */
public interface ITMAssistantCallBackListener {
    /**
     * Progress of the task named by param: receiveDataLen received so far out of totalDataLen.
     */
    void OnDownloadTaskProgressChanged(TMAssistantCallYYBParamStruct param, long receiveDataLen, long totalDataLen);

    void OnDownloadTaskStateChanged(TMAssistantCallYYBParamStruct param, int state, int errorCode, String errorMsg);

    void OnQQDownloaderInvalid();

    void OnServiceFree();
}
