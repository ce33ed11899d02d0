/*
 * Encodes one installed package's identity and version state for the update check, in JCE tags 0
 * to 8 following the field order. writeTo and readFrom use the same tag for each field, and the
 * declared widths (byte, int, String) are part of the wire format.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * An installed package as the update check sends it. Tags follow the field order.
 */
public final class AppInfoForUpdate extends JceStruct {
    public String packageName = "";
    public int versionCode = 0;
    public String versionName = "";
    /**
     * appType and actionFlag travel as single bytes, so they hold values from -128 to 127.
     */
    public byte appType = 0;
    public byte actionFlag = 0;
    public int grayVersionCode = 0;
    public int targetVersionCode = 0;
    public int targetGrayVersionCode = 0;
    public String cutEocdMd5 = "";

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.packageName, 0);
        out.write(this.versionCode, 1);
        out.write(this.versionName, 2);
        out.write(this.appType, 3);
        out.write(this.actionFlag, 4);
        out.write(this.grayVersionCode, 5);
        out.write(this.targetVersionCode, 6);
        out.write(this.targetGrayVersionCode, 7);
        out.write(this.cutEocdMd5, 8);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Package name and version code are required on read, so input missing either makes
        // readFrom throw. Every other tag falls back to the field's current value, which is the
        // default declared above.
        this.packageName = in.read(this.packageName, 0, true);
        this.versionCode = in.read(this.versionCode, 1, true);
        this.versionName = in.read(this.versionName, 2, false);
        this.appType = in.read(this.appType, 3, false);
        this.actionFlag = in.read(this.actionFlag, 4, false);
        this.grayVersionCode = in.read(this.grayVersionCode, 5, false);
        this.targetVersionCode = in.read(this.targetVersionCode, 6, false);
        this.targetGrayVersionCode = in.read(this.targetGrayVersionCode, 7, false);
        this.cutEocdMd5 = in.read(this.cutEocdMd5, 8, false);
    }
}
