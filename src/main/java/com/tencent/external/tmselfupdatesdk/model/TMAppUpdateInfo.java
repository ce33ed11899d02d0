package com.tencent.external.tmselfupdatesdk.model;

/** An update found for a package: updateMethod 0 none, 1 full APK, 2 patch; the URL and sizes to fetch it. */
public class TMAppUpdateInfo {
    public String packageName;
    public String versionname;
    public int versioncode;
    public byte updateMethod;
    public String updateDownloadUrl;
    /**
     * Both sizes are copied unchanged from the check's answer by ApkUpdateResult.
     */
    public long newApkSize;
    public long patchSize;
    public String newFeature;
    public byte overwriteChannelid;
    public short patchAlgorithm;
}
