package com.tencent.external.tmselfupdatesdk.core.apkupdate;

import com.tencent.external.tmselfupdatesdk.update.apkupdate.ApkUpdateManager;

/** Resets the app-update machinery when the SDK is destroyed. */
public class ApkUpdateHelper {
    private static final ApkUpdateHelper instance = new ApkUpdateHelper();

    public static ApkUpdateHelper getInstance() {
        return instance;
    }

    public void reset() {
        // The helper keeps no state of its own; resetting only releases the ApkUpdateManager
        // singleton.
        ApkUpdateManager.getInstance().release();
    }
}
