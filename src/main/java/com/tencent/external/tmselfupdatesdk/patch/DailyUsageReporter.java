/*
 * Records and reports daily patch use. SettingsStore maps the patch's version key, built by
 * PatchManager.buildVersionKey from sdkVersionCode and sdkBuildNo, to the last date reported. A
 * patchDailyUsed event carrying that key and reportValue is sent only when the given date differs
 * from the stored one.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import com.tencent.external.tmassistantbase.common.SettingsStore;
import com.tencent.external.tmselfupdatesdk.util.ReportUtil;

class DailyUsageReporter implements Runnable {
    final String date;
    final PatchInfo patchInfo;
    final PatchManager patchManager;
    final String reportValue;

    DailyUsageReporter(PatchManager patchManager, String date, PatchInfo patchInfo, String reportValue) {
        this.patchManager = patchManager;
        this.date = date;
        this.patchInfo = patchInfo;
        this.reportValue = reportValue;
    }

    // reports patch usage at most once per date for each patch version
    @Override
    public void run() {
        if (!this.date.equals(SettingsStore.getInstance().getString(this.patchManager.buildVersionKey(this.patchInfo.sdkVersionCode, this.patchInfo.sdkBuildNo), ""))) {
            // The date is saved before reporting, so a later run on the same date does nothing
            // even if this report was lost.
            SettingsStore.getInstance().putString(this.patchManager.buildVersionKey(this.patchInfo.sdkVersionCode, this.patchInfo.sdkBuildNo), this.date);
            ReportUtil.report("patchDailyUsed", true, new String[]{this.patchManager.buildVersionKey(this.patchInfo.sdkVersionCode, this.patchInfo.sdkBuildNo), this.reportValue});
        }
    }
}
