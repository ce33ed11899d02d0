/*
 * A value object for one self-update check result. Every field is public and final, set once by
 * the constructor and never changed afterwards.
 */
package com.tencent.external.tmselfupdatesdk.model;

/** What the host learns of its own update: status 0 checked, 1 check failed; then as TMAppUpdateInfo. */
public class TMSelfUpdateUpdateInfo {
    public final int status;
    public final int updateMethod;
    public final long newApkSize;
    public final long patchSize;
    public final String newFeature;
    public final String updateDownloadUrl;
    public final byte overwriteChannelid;
    public final String versionname;
    public final int versioncode;

    /**
     * Assigns each argument to the field of the same name without checking it, so null strings,
     * negative sizes and any status value are kept as given.
     */
    public TMSelfUpdateUpdateInfo(int status, int updateMethod, long newApkSize, long patchSize, String newFeature,
                                  String updateDownloadUrl, byte overwriteChannelid, String versionname, int versioncode) {
        this.status = status;
        this.updateMethod = updateMethod;
        this.newApkSize = newApkSize;
        this.patchSize = patchSize;
        this.newFeature = newFeature;
        this.updateDownloadUrl = updateDownloadUrl;
        this.overwriteChannelid = overwriteChannelid;
        this.versionname = versionname;
        this.versioncode = versioncode;
    }
}
