package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The envelope of every answer: a return code and the encoded body struct. Tags follow the field order.
 */
public final class Response extends JceStruct {
    public int ret = 0;
    public byte[] body = null;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.ret, 0);
        out.write(this.body, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Both tags are optional, so on a freshly built Response a missing ret reads as 0.
        this.ret = in.read(this.ret, 0, false);
        // The body is decoded separately with decodeBody once its struct type is known.
        this.body = in.read(this.body, 1, false);
    }
}
