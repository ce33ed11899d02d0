/*
 * Holds a file checksum string and an integer offset and encodes them as JCE fields with tags 0
 * and 1.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FileInfoV2 extends JceStruct {
	public String fileMd5OrCrc;
	public int offset;

	public FileInfoV2() {
		this.fileMd5OrCrc = "";
		this.offset = 0;
	}

	public FileInfoV2(String fileMd5OrCrc, int offset) {
		this.fileMd5OrCrc = fileMd5OrCrc;
		this.offset = offset;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		// A null checksum is skipped, so tag 0 is left out of the output; readFrom reads that tag
		// as optional.
		if (this.fileMd5OrCrc != null)
			out.write(this.fileMd5OrCrc, 0);
		out.write(this.offset, 1);
	}

	@Override
	public void readFrom(JceInputStream in) {
		this.fileMd5OrCrc = in.readString(0, false);
		this.offset = in.read(this.offset, 1, false);
	}
}
