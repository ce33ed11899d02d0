/*
 * Runs for a finished update download. It looks up the update info the manager stored under the
 * task's URL and passes it, with the task's saved file path, to the manager's onDownloadFinished.
 * A null task info is only logged, using the package name, and nothing is installed.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.util.LogUtil;

/** A finished download of an update: installs the APK or merges the patch (SelfUpdateManager.onDownloadFinished). */
class DownloadFinishedTask implements Runnable {
    final DownloadStateListener listener;
    final TMAssistantDownloadTaskInfo taskInfo;
    final String url;
    final int state;
    final String packageName;

    DownloadFinishedTask(DownloadStateListener listener, TMAssistantDownloadTaskInfo taskInfo, String url, int state, String packageName) {
        this.listener = listener;
        this.taskInfo = taskInfo;
        this.url = url;
        this.state = state;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Without task info there is no save path to hand on, so the task stops here.
        if (taskInfo == null) {
            LogUtil.error("AppUpdate", "download of " + packageName + " finished without task info");
            return;
        }
        listener.manager.onDownloadFinished(listener.manager.updateInfos.get(url), taskInfo.mSavePath);
    }
}
