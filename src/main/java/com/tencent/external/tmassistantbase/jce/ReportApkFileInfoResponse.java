/*
 * Carries a single integer result code, written and read as required JCE tag 0. Only a no-argument
 * constructor is provided, and it sets ret to 0.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportApkFileInfoResponse extends JceStruct {
	public int ret;

	public ReportApkFileInfoResponse() {
		this.ret = 0;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.ret, 0);
	}

	@Override
	public void readFrom(JceInputStream in) {
		this.ret = in.read(this.ret, 0, true);
	}
}
