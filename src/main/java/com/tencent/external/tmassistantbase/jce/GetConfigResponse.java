/*
 * Carries a result code and a list of ConfigItem settings, both as required JCE fields with tags 0
 * and 1.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetConfigResponse extends JceStruct {
	// Prototype list that tells the decoder the element type
	static ArrayList<ConfigItem> cache_settingList = new ArrayList<ConfigItem>();
	public int ret;
	public ArrayList<ConfigItem> settingList;

	static {
		// A single default ConfigItem makes the prototype list non-empty so the decoder can take
		// its element type from it.
		ConfigItem configItem = new ConfigItem();
		cache_settingList.add(configItem);
	}

	public GetConfigResponse() {
		this.ret = 0;
		this.settingList = null;
	}

	public GetConfigResponse(int ret, ArrayList<ConfigItem> settingList) {
		this.ret = ret;
		this.settingList = settingList;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.ret, 0);
		out.write(this.settingList, 1);
	}

	@Override
	public void readFrom(JceInputStream in) {
		this.ret = in.read(this.ret, 0, true);
		// ret is read before settingList, matching the ascending tag order that writeTo uses.
		this.settingList = ((ArrayList) in.read((Object) cache_settingList, 1, true));
	}
}
