/*
 * Runs after a delay to report a finished Yyb install. It records an install test step, then
 * reports NormalInstallSuccess only while the manager's normalInstallPending flag is false, and
 * reports AllInstallSuccess in every case; both reports carry the SDK level and manufacturer.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

import android.os.Build;

import com.tencent.external.tmselfupdatesdk.TMSelfUpdateReportUtil;
import com.tencent.external.tmselfupdatesdk.util.EventReporter;

class InstallSuccessReporter implements Runnable {
    final PackageAddedListener receiver;

    InstallSuccessReporter(PackageAddedListener listener) {
        this.receiver = listener;
    }
    @Override
    public void run() {
        TMSelfUpdateReportUtil.reportInstallTest(5);
        if (!receiver.manager.normalInstallPending) {
            EventReporter.report("NormalInstallSuccess", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
        }

        EventReporter.report("AllInstallSuccess", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
    }
}
