/*
 * Wraps a list of integer config type codes as a single required JCE field with tag 0 for a config
 * request.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetConfigRequest extends JceStruct {
	// Prototype list that tells the decoder the element type
	static ArrayList<Integer> cache_typeList = new ArrayList<Integer>();
	public ArrayList<Integer> typeList;

	static {
		// One Integer element is added so the prototype list is non-empty and the decoder can take
		// its element type from it.
		Integer type = Integer.valueOf(0);
		cache_typeList.add(type);
	}

	public GetConfigRequest() {
		this.typeList = null;
	}

	public GetConfigRequest(ArrayList<Integer> typeList) {
		this.typeList = typeList;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.typeList, 0);
	}

	@Override
	public void readFrom(JceInputStream in) {
		this.typeList = ((ArrayList) in.read((Object) cache_typeList, 0, true));
	}
}
