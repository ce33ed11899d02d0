/*
 * Carries the server's update decision for one package: method, download URL, sizes, target
 * version, release text and digest, in JCE tags 0 to 11 following the field order. readFrom
 * requires the package name and updateMethod, so an entry lacking either fails to decode. Every
 * other absent tag keeps its field at the declared default.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The server's answer for one package: how to update (updateMethod 0 none, 1 full APK, 2 patch) and from where. Tags follow the field order.
 */
public final class AppUpdateInfo extends JceStruct {
    public String packageName = "";
    public long apkId = 0;
    public byte updateMethod = 0;
    public String url = "";
    /**
     * Both sizes are longs, so values above the int range fit.
     */
    public long newApkSize = 0;
    public long patchSize = 0;
    public String versionName = "";
    public int versionCode = 0;
    public String newFeature = "";
    public byte overwriteChannelid = 0;
    public short patchAlgorithm = 0;
    public String newApkMd5 = "";

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.packageName, 0);
        out.write(this.apkId, 1);
        out.write(this.updateMethod, 2);
        out.write(this.url, 3);
        out.write(this.newApkSize, 4);
        out.write(this.patchSize, 5);
        out.write(this.versionName, 6);
        out.write(this.versionCode, 7);
        out.write(this.newFeature, 8);
        out.write(this.overwriteChannelid, 9);
        out.write(this.patchAlgorithm, 10);
        out.write(this.newApkMd5, 11);
    }

    @Override
    public void readFrom(JceInputStream in) {
        this.packageName = in.read(this.packageName, 0, true);
        this.apkId = in.read(this.apkId, 1, false);
        // Unlike the neighbouring apkId, updateMethod is required; because fields are read in tag
        // order, a missing package name fails before this tag is checked.
        this.updateMethod = in.read(this.updateMethod, 2, true);
        this.url = in.read(this.url, 3, false);
        this.newApkSize = in.read(this.newApkSize, 4, false);
        this.patchSize = in.read(this.patchSize, 5, false);
        this.versionName = in.read(this.versionName, 6, false);
        this.versionCode = in.read(this.versionCode, 7, false);
        this.newFeature = in.read(this.newFeature, 8, false);
        this.overwriteChannelid = in.read(this.overwriteChannelid, 9, false);
        this.patchAlgorithm = in.read(this.patchAlgorithm, 10, false);
        this.newApkMd5 = in.read(this.newApkMd5, 11, false);
    }
}
