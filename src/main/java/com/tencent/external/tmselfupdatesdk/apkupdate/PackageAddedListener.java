/*
 * Reacts to package-install events passed in by PackageInstallReceiver. When the action code is 1
 * and the package name matches the downloader package, it schedules an InstallSuccessReporter
 * three seconds later, and that reporter reads the shared manager's normalInstallPending flag.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

import android.os.Handler;

import com.tencent.external.tmassistantbase.common.PackageActionListener;
import com.tencent.external.tmassistantbase.util.TMLog;

class PackageAddedListener implements PackageActionListener {
    final SelfUpdateManager manager;

    PackageAddedListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPackageAction(String packageName, int packageAction) {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
        if (packageAction == 1) {
            TMLog.i("TMSelfUpdate_SaveUpdateManager", "packageAction == PackageInstallReceiver.PACKAGE_ADDED");
            if (packageName.equals("com.tencent.android.qqdownloader")) { //应用宝安装完成后，延迟上报安装成功
                // new Handler() binds to the calling thread's looper, so this path needs a thread
                // that has one, and the reporter later runs on that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new InstallSuccessReporter(this), 3000L);
            }
        }

        TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
    }
}
