/*
 * Holds a result code, a flat list of AppUpdateInfo entries and a map from integer keys to further
 * AppUpdateInfo lists, encoded as JCE tags 0, 1 and 2. readFrom decodes both containers against
 * the static prototypes. It requires tags 0 and 1, while tag 2 is optional, and writeTo matches
 * this by skipping a null map. equals, display and displaySimple walk the same three fields in tag
 * order.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetAppUpdateResponse extends JceStruct implements Cloneable {
	private static final boolean $assertionsDisabled = true;
	// Prototype containers that tell the decoder the element types
	static ArrayList<AppUpdateInfo> cache_appUpdateInfoList;
	static Map<Integer, ArrayList<AppUpdateInfo>> cache_appUpdateInfoGroup;
	public int ret;
	public ArrayList<AppUpdateInfo> appUpdateInfoList;
	public Map<Integer, ArrayList<AppUpdateInfo>> appUpdateInfoGroup;

	static {
		cache_appUpdateInfoList = new ArrayList<AppUpdateInfo>();
		AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
		cache_appUpdateInfoList.add(appUpdateInfo);
		// The map prototype needs one entry whose key and value show the types: an Integer key and
		// a list holding one AppUpdateInfo. This way the nested element type is known as well as
		// the map's own key and value types.
		cache_appUpdateInfoGroup = new HashMap<Integer, ArrayList<AppUpdateInfo>>();
		Integer groupKey = Integer.valueOf(0);
		ArrayList<AppUpdateInfo> groupList = new ArrayList<AppUpdateInfo>();
		groupList.add(new AppUpdateInfo());
		cache_appUpdateInfoGroup.put(groupKey, groupList);
	}

	public GetAppUpdateResponse() {
		this.ret = 0;
		this.appUpdateInfoList = null;
		this.appUpdateInfoGroup = null;
	}

	public GetAppUpdateResponse(int ret,
			ArrayList<AppUpdateInfo> appUpdateInfoList,
			Map<Integer, ArrayList<AppUpdateInfo>> appUpdateInfoGroup) {
		this.ret = ret;
		this.appUpdateInfoList = appUpdateInfoList;
		this.appUpdateInfoGroup = appUpdateInfoGroup;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public ArrayList<AppUpdateInfo> getAppUpdateInfoList() {
		return this.appUpdateInfoList;
	}

	public void setAppUpdateInfoList(ArrayList<AppUpdateInfo> appUpdateInfoList) {
		this.appUpdateInfoList = appUpdateInfoList;
	}

	public Map<Integer, ArrayList<AppUpdateInfo>> getAppUpdateInfoGroup() {
		return this.appUpdateInfoGroup;
	}

	public void setAppUpdateInfoGroup(
			Map<Integer, ArrayList<AppUpdateInfo>> appUpdateInfoGroup) {
		this.appUpdateInfoGroup = appUpdateInfoGroup;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		GetAppUpdateResponse other = (GetAppUpdateResponse) object;
		return (JceUtil.equals(this.ret, other.ret))
				&& (JceUtil.equals(this.appUpdateInfoList,
						other.appUpdateInfoList))
				&& (JceUtil.equals(this.appUpdateInfoGroup,
						other.appUpdateInfoGroup));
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
			// The class implements Cloneable, so Object.clone does not throw here and the catch is
			// not reached. The copy is shallow, so the clone shares the same list and map
			// instances.
			cloned = super.clone();
		} catch (CloneNotSupportedException ex) {
			if (!$assertionsDisabled)
				throw new AssertionError();
		}
		return cloned;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.ret, 0);
		out.write(this.appUpdateInfoList, 1);
		// Only the group map is null-checked. Leaving it null omits tag 2, which readFrom accepts
		// because that tag is optional.
		if (this.appUpdateInfoGroup != null)
			out.write(this.appUpdateInfoGroup, 2);
	}

	@Override
	public void readFrom(JceInputStream in) {
		// ret passes its current value as the default, but tag 0 is required, so it must be
		// present in the input.
		this.ret = in.read(this.ret, 0, true);
		this.appUpdateInfoList = ((ArrayList) in.read((Object) cache_appUpdateInfoList, 1, true));
		// Tag 2 is optional, so responses that carry only ret and the flat list still decode.
		this.appUpdateInfoGroup = ((Map) in.read((Object) cache_appUpdateInfoGroup, 2, false));
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.ret, "ret");
		displayer.display(this.appUpdateInfoList, "appUpdateInfoList");
		displayer.display(this.appUpdateInfoGroup, "appUpdateInfoGroup");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		// Every field but the last passes true, so a separator follows each value except the final
		// one.
		displayer.displaySimple(this.ret, true);
		displayer.displaySimple(this.appUpdateInfoList, true);
		displayer.displaySimple(this.appUpdateInfoGroup, false);
	}

	/**
	 * className gives the short name and fullClassName the fully qualified one. Both are fixed
	 * strings and must be updated if the class is renamed or moved.
	 */
	public String className() {
		return "jce.GetAppUpdateResponse";
	}

	public String fullClassName() {
		return "com.tencent.external.tmassistantbase.jce.GetAppUpdateResponse";
	}
}
