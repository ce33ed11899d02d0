package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The envelope of every request: head and the encoded body struct. Tags follow the field order.
 */
public final class Request extends JceStruct {
    static ReqHead cache_head = new ReqHead();
    public ReqHead head = new ReqHead();
    /**
     * The body is already encoded, so the envelope doesn't depend on the body's type.
     */
    public byte[] body = null;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.head, 0);
        out.write(this.body, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // The head is required; body may be absent and stays null.
        this.head = (ReqHead) in.read((JceStruct) cache_head, 0, true);
        this.body = in.read(this.body, 1, false);
    }
}
