/*
 * Holds a result code, a patch URL and MD5, a size, an SDK version, a network type and a builder
 * number. These map to JCE tags 0 through 6 in declaration order.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetHotSdkUpdateResponse extends JceStruct {
	public int ret;
	public String patchUrl;
	public String patchMD5;
	public long patchSize;
	public int patchSdkVersion;
	public long netType;
	public int patchBuilderNum;

	public GetHotSdkUpdateResponse() {
		this.ret = 0;
		this.patchUrl = "";
		this.patchMD5 = "";
		this.patchSize = 0L;
		this.patchSdkVersion = 0;
		this.netType = 0L;
		this.patchBuilderNum = 0;
	}

	public GetHotSdkUpdateResponse(int ret, String patchUrl,
			String patchMD5, long patchSize, int patchSdkVersion,
			long netType, int patchBuilderNum) {
		this.ret = ret;
		this.patchUrl = patchUrl;
		this.patchMD5 = patchMD5;
		this.patchSize = patchSize;
		this.patchSdkVersion = patchSdkVersion;
		this.netType = netType;
		this.patchBuilderNum = patchBuilderNum;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.ret, 0);
		// Only the two strings are null-checked. A null URL or MD5 just omits tag 1 or 2, while
		// every numeric field is written.
		if (this.patchUrl != null)
			out.write(this.patchUrl, 1);
		if (this.patchMD5 != null)
			out.write(this.patchMD5, 2);
		out.write(this.patchSize, 3);
		out.write(this.patchSdkVersion, 4);
		out.write(this.netType, 5);
		out.write(this.patchBuilderNum, 6);
	}

	@Override
	public void readFrom(JceInputStream in) {
		// Only tag 0 is required. An absent numeric tag keeps the value the field already held,
		// which is 0 after the no-argument constructor.
		this.ret = in.read(this.ret, 0, true);
		this.patchUrl = in.readString(1, false);
		this.patchMD5 = in.readString(2, false);
		this.patchSize = in.read(this.patchSize, 3, false);
		this.patchSdkVersion = in.read(this.patchSdkVersion, 4, false);
		this.netType = in.read(this.netType, 5, false);
		this.patchBuilderNum = in.read(this.patchBuilderNum, 6, false);
	}
}
