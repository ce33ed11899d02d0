/*
 * Runs on a worker thread started by onActivityResume: it asks the shared SelfUpdateController
 * whether a jump is needed and, if so, opens com.tencent.android.qqdownloader using the manager's
 * application context.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import com.tencent.external.tmassistantbase.util.AppLauncher;
import com.tencent.external.tmselfupdatesdk.core.apkupdate.SelfUpdateController;

class ActivityResumeTask
implements Runnable {
    final TMSelfUpdateManagerImpl2 manager;

    ActivityResumeTask(TMSelfUpdateManagerImpl2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (SelfUpdateController.getInstance().needJumpToYyb()) {
            AppLauncher.openApp(this.manager.context, "com.tencent.android.qqdownloader");
        }
    }
}
