package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One remote config: its type and the encoded config struct. Tags follow the field order.
 */
public final class ConfigItem extends JceStruct {
    public int type = 0;
    /**
     * An encoded struct of the kind type names: for example, 5 BlackListConfig, 6
     * BatchReportConfig, 9 BypassInterceptConfig.
     */
    public byte[] configuration = null;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.type, 0);
        out.write(this.configuration, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // type is required, because without it the configuration bytes can't be interpreted.
        this.type = in.read(this.type, 0, true);
        this.configuration = in.read(this.configuration, 1, false);
    }
}
