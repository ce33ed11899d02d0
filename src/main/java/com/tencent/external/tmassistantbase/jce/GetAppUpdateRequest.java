/*
 * Carries a list of AppInfoForUpdate entries, a flag byte and a patch-capability short. writeTo
 * encodes them as JCE tags 0, 1 and 2, and readFrom decodes them with the same tags. readFrom
 * requires the list and decodes it against the static prototype list, while the flag and the caps
 * value are optional. equals, display and displaySimple cover the same three fields in tag order.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppUpdateRequest extends JceStruct implements Cloneable {
	private static final boolean $assertionsDisabled = true;
	// Prototype list that tells the decoder the element type
	static ArrayList<AppInfoForUpdate> cache_appInfoForUpdateList;
	public ArrayList<AppInfoForUpdate> appInfoForUpdateList;
	public byte flag;
	public short clientPatchCaps;

	static {
		// One default AppInfoForUpdate is added so the prototype list is non-empty and its element
		// type can be taken from it.
		cache_appInfoForUpdateList = new ArrayList<AppInfoForUpdate>();
		AppInfoForUpdate appInfoForUpdate = new AppInfoForUpdate();
		cache_appInfoForUpdateList.add(appInfoForUpdate);
	}

	public GetAppUpdateRequest() {
		this.appInfoForUpdateList = null;
		this.flag = 0;
		this.clientPatchCaps = 0;
	}

	public GetAppUpdateRequest(ArrayList<AppInfoForUpdate> appInfoForUpdateList,
			byte flag, short clientPatchCaps) {
		this.appInfoForUpdateList = appInfoForUpdateList;
		this.flag = flag;
		this.clientPatchCaps = clientPatchCaps;
	}

	public ArrayList<AppInfoForUpdate> getAppInfoForUpdateList() {
		return this.appInfoForUpdateList;
	}

	public void setAppInfoForUpdateList(
			ArrayList<AppInfoForUpdate> appInfoForUpdateList) {
		this.appInfoForUpdateList = appInfoForUpdateList;
	}

	public byte getFlag() {
		return this.flag;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public short getClientPatchCaps() {
		return this.clientPatchCaps;
	}

	public void setClientPatchCaps(short clientPatchCaps) {
		this.clientPatchCaps = clientPatchCaps;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		GetAppUpdateRequest other = (GetAppUpdateRequest) object;
		return (JceUtil.equals(this.appInfoForUpdateList,
				other.appInfoForUpdateList))
				&& (JceUtil.equals(this.flag, other.flag))
				&& (JceUtil.equals(this.clientPatchCaps,
						other.clientPatchCaps));
	}

	// No key fields are defined, so hashing only reports that and yields 0
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object cloned = null;
		try {
			// The class implements Cloneable, so Object.clone does not throw and the catch is not
			// reached. The copy is shallow and shares the same list instance.
			cloned = super.clone();
		} catch (CloneNotSupportedException ex) {
			if (!$assertionsDisabled)
				throw new AssertionError();
		}
		return cloned;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.appInfoForUpdateList, 0);
		out.write(this.flag, 1);
		out.write(this.clientPatchCaps, 2);
	}

	@Override
	public void readFrom(JceInputStream in) {
		// Tag 0 is required. The unchecked cast restores the generic list type lost by the
		// Object-typed read.
		this.appInfoForUpdateList = ((ArrayList) in.read((Object) cache_appInfoForUpdateList, 0, true));
		// These optional tags pass the current field value as the default. An absent flag or caps
		// value keeps what the object held before, which is 0 after the no-argument constructor.
		this.flag = in.read(this.flag, 1, false);
		this.clientPatchCaps = in.read(this.clientPatchCaps, 2, false);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.appInfoForUpdateList, "appInfoForUpdateList");
		displayer.display(this.flag, "flag");
		displayer.display(this.clientPatchCaps, "clientPatchCaps");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		// Every field but the last passes true, so a separator follows each value except the final
		// one.
		displayer.displaySimple(this.appInfoForUpdateList, true);
		displayer.displaySimple(this.flag, true);
		displayer.displaySimple(this.clientPatchCaps, false);
	}

	public String className() {
		return "jce.GetAppUpdateRequest";
	}

	public String fullClassName() {
		return "com.tencent.external.tmassistantbase.jce.GetAppUpdateRequest";
	}
}
