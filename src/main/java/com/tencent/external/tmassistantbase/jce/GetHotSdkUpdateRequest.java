/*
 * Wraps one optional string, ext, as JCE tag 0 for a hot SDK update request.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetHotSdkUpdateRequest extends JceStruct {
	public String ext;

	public GetHotSdkUpdateRequest() {
		this.ext = "";
	}

	public GetHotSdkUpdateRequest(String ext) {
		this.ext = ext;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		// A null ext is skipped, leaving tag 0 absent; readFrom reads that tag as optional.
		if (this.ext != null)
			out.write(this.ext, 0);
	}

	@Override
	public void readFrom(JceInputStream in) {
		this.ext = in.readString(0, false);
	}
}
