/*
 * Translates download events for the SelfUpdateManager's client into package-level notifications.
 * On each state change it looks up the task under the client key selfUpdateSDK_client_sdkupdate to
 * learn its package name. Status 2 then maps to a progress state, 4 to a success report plus a
 * DownloadFinishedTask on the main thread, and 5 to one of two failure codes. Progress events are
 * matched to packages through the manager's updateInfos map, keyed by clientId.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmassistantbase.util.ThreadUtil;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.tmselfupdatesdk.util.UpdateStatistics;

class DownloadStateListener
implements IDownloadStateListener {
    final SelfUpdateManager manager;

    DownloadStateListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDownloadSDKServiceInvalid() {
        LogUtil.print("AppUpdate", "onDownloadSDKServiceInvalid..");
    }

    @Override
    public void onDownloadStateChanged(String clientId, int nTaskStatus, int nErrCode, String reserved) {
        LogUtil.print("AppUpdate", "onDownloadStateChanged >> ,state:" + nTaskStatus + ",url:" + clientId + ", errorCode:" + nErrCode);
        TMAssistantDownloadTaskInfo taskInfo = null;
        // If the lookup throws or finds nothing, pkgName stays empty and taskInfo stays null, and
        // the notifications below still go out with the empty name.
        String pkgName = "";
        try {
            taskInfo = this.manager.getClient().getDownloadTaskStateInternal("selfUpdateSDK_client_sdkupdate", clientId);
            if (taskInfo != null) {
                pkgName = taskInfo.packageName;
            }
        }
        catch (Throwable e1) {
            e1.printStackTrace();
        }
        // Statuses other than 2, 4 and 5 produce only the log lines.
        if (nTaskStatus == 2) {
            this.manager.notifyDownloadAppStateChanged(pkgName, 101, 0, "SelfUpdate DownloadSDKTaskState_DOWNLOADING!");
        } else if (nTaskStatus == 4) {
            UpdateStatistics.report("doAppUpdateDownloadSuccess", true, pkgName);
            // Completion is handed to the main thread together with the looked-up task info, which
            // may be null.
            ThreadUtil.getMainHandler().post(new DownloadFinishedTask(this, taskInfo, clientId, nTaskStatus, pkgName));
        } else if (nTaskStatus == 5) {
            UpdateStatistics.report("doNormalDownloadEndFailed", false, new String[]{pkgName, String.valueOf(nErrCode), reserved});
            // 712: downloaded file failed the size check
            if (nErrCode == 712) {
                this.manager.notifyDownloadAppStateChanged(pkgName, 102, -22, "mClientSDKListener,onDownloadStateChanged,DownloadSDKTaskState_FILESIZE_CHECK_ERROR!");
            } else {
                this.manager.notifyDownloadAppStateChanged(pkgName, 102, -17, "mClientSDKListener,onDownloadStateChanged,DownloadSDKTaskState_FAILED!");
            }
        }
        LogUtil.print("AppUpdate", "exit");
    }

    @Override
    public void onDownloadProgressChanged(String clientId, long lReceiveDataLen, long lTotalDataLen) {
        LogUtil.print("AppUpdate", "enter");
        LogUtil.print("AppUpdate", "client: ; url: " + clientId + "; receiveDataLen: " + lReceiveDataLen + "; totalDataLen: " + lTotalDataLen);
        // Progress for a clientId with no registered update info is dropped without notifying
        // listeners.
        TMAppUpdateInfo tmAppUpdateInfo = (TMAppUpdateInfo)this.manager.updateInfos.get(clientId);
        if (tmAppUpdateInfo != null) {
            this.manager.notifyDownloadProgressChanged(tmAppUpdateInfo.packageName, lReceiveDataLen, lTotalDataLen);
        }
        LogUtil.print("AppUpdate", "exit");
    }
}
