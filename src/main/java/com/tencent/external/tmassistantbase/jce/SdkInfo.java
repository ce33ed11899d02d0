/*
 * Serializes an SDK identity record as a JCE struct. writeTo puts name, versionName, versionCode
 * and builderNum at tags 0 to 3, and readFrom reads the same tags back, so both methods must
 * change together when a field is added.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Who sends a request: the SDK's name, version and build. Tags follow the field order.
 */
public final class SdkInfo extends JceStruct {
    public String name = "";
    public String versionName = "";
    public int versionCode = 0;
    public String builderNum = "";

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.name, 0);
        out.write(this.versionName, 1);
        out.write(this.versionCode, 2);
        out.write(this.builderNum, 3);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Each read passes the current value as the default and false as the required flag, so a
        // missing tag keeps the field's initial value ("" or 0).
        this.name = in.read(this.name, 0, false);
        this.versionName = in.read(this.versionName, 1, false);
        this.versionCode = in.read(this.versionCode, 2, false);
        this.builderNum = in.read(this.builderNum, 3, false);
    }
}
