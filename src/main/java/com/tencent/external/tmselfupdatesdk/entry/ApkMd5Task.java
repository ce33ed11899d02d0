/*
 * Computes a cut-EOCD MD5 of the host's installed APK and shares it. The APK path is the package
 * manager's sourceDir for the manager's hostPackageName, the hash comes from EocdMd5Util, and the
 * result is stored both on the manager and in SelfUpdateController. setupScene posts it to the
 * main handler after hostPackageName has been set.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import android.content.pm.PackageInfo;

import com.tencent.external.tmassistantbase.util.GlobalEnv;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmselfupdatesdk.core.apkupdate.SelfUpdateController;
import com.tencent.external.yybsdk.apkpatch.utils.EocdMd5Util;

class ApkMd5Task
implements Runnable {
    final TMSelfUpdateManagerImpl2 manager;

    ApkMd5Task(TMSelfUpdateManagerImpl2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            PackageInfo hostPackageInfo = GlobalEnv.getInstance().getContext().getPackageManager().getPackageInfo(this.manager.hostPackageName, 0);
            String apkPath = hostPackageInfo.applicationInfo.sourceDir;
            this.manager.cutEocdMd5 = EocdMd5Util.computeCutEocdMd5(apkPath);
            SelfUpdateController.getInstance().setCutEocdMd5(this.manager.cutEocdMd5);
            TMLog.i("TMSelfUpdate_TMSelfUpdateManagerImpl", "mCutEocdMd5: " + this.manager.cutEocdMd5);
        }
        catch (Exception e1) {
            // A failure in the package lookup or the hashing ends the task without logging and
            // leaves cutEocdMd5 at its earlier value, which is the field's empty initial value if
            // the task never succeeded.
            return;
        }
    }
}
