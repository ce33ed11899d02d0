/*
 * Receives the results or failure message of an app-update check, then each package's download
 * state and byte progress, keyed by package name.
 */
package com.tencent.external.tmselfupdatesdk;

import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;

import java.util.ArrayList;

/** A listener of updates of other packages, per package. */
public interface ITMAppUpdateListener {
    void onUpdateInfoReceived(ArrayList<TMAppUpdateInfo> infos);

    void onCheckUpdateFailed(String errorMsg);

    void onDownloadAppStateChanged(String packageName, int state, int errorCode, String errorMsg);

    void onDownloadAppProgressChanged(String packageName, long receiveDataLen, long totalDataLen);
}
