/*
 * Carries one integer result code as required JCE tag 0. It can be set through the constructor or
 * by readFrom, which passes the current value as its default.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportLogResponse extends JceStruct {
	public int ret;

	public ReportLogResponse() {
		this.ret = 0;
	}

	public ReportLogResponse(int ret) {
		this.ret = ret;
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
