/*
 * Holds a single picture URL string, sent as required JCE tag 0; the no-argument constructor sets
 * it to an empty string.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicInfo extends JceStruct {
	public String url;

	public PicInfo() {
		this.url = "";
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.url, 0);
	}

	@Override
	public void readFrom(JceInputStream in) {
		this.url = in.readString(0, true);
	}
}
