package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Head of every request: the command (named after the body struct) and the sender. Tags follow the field order.
 */
public final class ReqHead extends JceStruct {
    /**
     * A sample instance that tells the reader which struct to build for tag 1.
     */
    static SdkInfo cache_sdkInfo = new SdkInfo();
    public String cmd = "";
    public SdkInfo sdkInfo = new SdkInfo();

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.cmd, 0);
        out.write(this.sdkInfo, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // cmd is required, so a head without it fails to decode.
        this.cmd = in.read(this.cmd, 0, true);
        this.sdkInfo = (SdkInfo) in.read((JceStruct) cache_sdkInfo, 1, false);
    }
}
