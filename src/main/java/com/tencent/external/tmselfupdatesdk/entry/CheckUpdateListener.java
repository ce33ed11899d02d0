/*
 * Adapts check results from the update service to the SelfUpdateManager. On success it unwraps
 * each ApkUpdateResult into its TMAppUpdateInfo. Depending on the manager's updateByPkg flag, it
 * then either starts the update at once or hands the list to listeners. On failure it forwards the
 * reason.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmselfupdatesdk.model.ApkUpdateResult;
import com.tencent.external.tmselfupdatesdk.update.apkupdate.ApkUpdateListener;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.tmselfupdatesdk.util.UpdateStatistics;

import java.util.ArrayList;

class CheckUpdateListener
implements ApkUpdateListener {
    final SelfUpdateManager manager;

    CheckUpdateListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckUpdateSucceed(ArrayList<ApkUpdateResult> appList) {
        LogUtil.print("AppUpdate", "TMAppUpdateManager >> onCheckUpdateSucceed. needDownload=" + this.manager.updateByPkg);
        ArrayList<TMAppUpdateInfo> ret = new ArrayList<TMAppUpdateInfo>();
        for (ApkUpdateResult appResult : appList) {
            ret.add(appResult.getUpdateInfo());
        }
        // When updateByPkg is set, the list goes straight to startAppUpdate, even if it is empty,
        // and check listeners are not told about the result.
        if (this.manager.updateByPkg) {
            this.manager.startAppUpdate(ret);
        } else {
            this.manager.notifyCheckUpdateSuccess(ret);
        }
        // The reported value is the number of results, for example "0" for an empty list.
        UpdateStatistics.report("checkAppUpdateSucess", true, String.valueOf(ret.size()));
    }

    @Override
    public void onCheckUpdateFailed(String reason) {
        // The failure is also reported to statistics with the success flag set to true, the same
        // flag the success path uses.
        this.manager.notifyCheckUpdateFailed(reason);
        UpdateStatistics.report("checkAppUpdateFailed", true, reason);
    }
}
