/*
 * Receives patch results and turns them into statistics, installation and listener notifications
 * on the shared SelfUpdateManager. The task's ticket is the key into the manager's updateInfos
 * map, so only patches whose ticket is registered there are acted on. State 8 reports a merge
 * failure. State 7 measures merge time from the manager's mergeStartTime, installs the generated
 * APK and then notifies success.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.tmselfupdatesdk.util.UpdateStatistics;
import com.tencent.external.yybsdk.apkpatch.ApkPatchTask;
import com.tencent.external.yybsdk.apkpatch.PatchCallback;

class ApkPatchListener
implements PatchCallback {
    final SelfUpdateManager manager;

    ApkPatchListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPatchState(ApkPatchTask task, int state, int errorCode, String errorMsg) {
        String algorithm;
        TMAppUpdateInfo taskInfo = (TMAppUpdateInfo)this.manager.updateInfos.get(task.ticket);
        // The patch algorithm goes into the reports as text, and "-1" is used when no update info
        // matches the ticket.
        algorithm = taskInfo != null ? String.valueOf(taskInfo.patchAlgorithm) : "-1";
        LogUtil.print("AppUpdate", "onApkPatchState; task=" + task + "; state=" + state + "; errorCode=" + errorCode + "; errorMsg=" + errorMsg);
        if (task == null || taskInfo == null) {
            return;
        }
        // States other than 7 and 8 produce only the log line above.
        switch (state) {
            case 8: {
                UpdateStatistics.report("doAppUpdateMergeFailed", false, new String[]{taskInfo.packageName, algorithm, String.valueOf(errorCode), errorMsg});
                this.manager.notifyDownloadAppStateChanged(taskInfo.packageName, 102, 8, "SelfUpdate failure,genNewApk failure!");
                LogUtil.print("AppUpdate", "<onApkPatchState> gen faile,call onAppStateChanged, state = ApkPatchConstant.STATE_FAILED");
                break;
            }
            case 7: {
                // The elapsed time depends on mergeStartTime being set when the merge began; for
                // example, a start of 1000 ms and a current time of 4500 ms report 3500.
                long useTimeMs = System.currentTimeMillis() - this.manager.mergeStartTime;
                UpdateStatistics.report("doAppUpdateMergeSuccess", true, new String[]{taskInfo.packageName, algorithm, String.valueOf(useTimeMs)});
                // Installation of the new APK at task.newApkPath is requested before listeners
                // hear of success.
                this.manager.installApk(taskInfo.packageName, task.newApkPath);
                this.manager.notifyDownloadAppStateChanged(taskInfo.packageName, 100, 7, "SelfUpdate success,New pkg gen success!");
                LogUtil.print("AppUpdate", "<onApkPatchState> gen succ,call onAppStateChanged, state = ApkPatchConstant.STATE_SUCCEED");
            }
        }
    }

    /**
     * Progress callbacks are ignored.
     */
    @Override
    public void onPatchProgress(ApkPatchTask task, int state, int errorCode) {
    }
}
