package com.tencent.external.tmselfupdatesdk;

import com.tencent.external.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

/** The host's listener of its own update: the check's answer, then download/install state (100 done, 101 downloading, 102 failed) and progress. */
public interface ITMSelfUpdateListener {
    void onUpdateInfoReceived(TMSelfUpdateUpdateInfo info);

    /**
     * state takes 100, 101 or 102 here, not the 2 to 5 codes of IDownloadStateListener.
     */
    void onDownloadAppStateChanged(int state, int errorCode, String errorMsg);

    void onDownloadAppProgressChanged(long receiveDataLen, long totalDataLen);
}
