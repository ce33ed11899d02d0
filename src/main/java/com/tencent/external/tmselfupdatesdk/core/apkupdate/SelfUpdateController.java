package com.tencent.external.tmselfupdatesdk.core.apkupdate;

import com.tencent.external.tmselfupdatesdk.apkupdate.SelfUpdateManager;

/** The store-path controller is apkupdate.SelfUpdateManager; this name reaches its instance (getInstance). */
public class SelfUpdateController extends SelfUpdateManager {
    /**
     * The private constructor means it is never instantiated; it serves only as a name for the
     * inherited static getInstance.
     */
    private SelfUpdateController() {
    }
}
