/*
 * Wraps one AppUpdateInfo from the update check's reply and turns it, field by field, into the
 * public TMAppUpdateInfo.
 */
package com.tencent.external.tmselfupdatesdk.model;

import com.tencent.external.tmassistantbase.jce.AppUpdateInfo;

/** One package's answer of the update check. */
public class ApkUpdateResult {
    private final AppUpdateInfo info;

    public ApkUpdateResult(AppUpdateInfo info) {
        this.info = info;
    }

    /**
     * Each call builds a new object, so a caller can change it without touching the wrapped reply.
     * url becomes updateDownloadUrl; the other fields differ at most in letter case.
     */
    public TMAppUpdateInfo getUpdateInfo() {
        TMAppUpdateInfo update = new TMAppUpdateInfo();
        update.packageName = info.packageName;
        update.versionname = info.versionName;
        update.versioncode = info.versionCode;
        update.updateMethod = info.updateMethod;
        update.updateDownloadUrl = info.url;
        update.newApkSize = info.newApkSize;
        update.patchSize = info.patchSize;
        update.newFeature = info.newFeature;
        update.overwriteChannelid = info.overwriteChannelid;
        update.patchAlgorithm = info.patchAlgorithm;
        return update;
    }
}
