/*
 * Holds one integer log status as required JCE tag 0, with equals, clone and display helpers built
 * around that single field.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LogConfig extends JceStruct implements Cloneable {
	private static final boolean $assertionsDisabled = true;
	public int logStatus;

	public LogConfig() {
		this.logStatus = 0;
	}

	public LogConfig(int logStatus) {
		this.logStatus = logStatus;
	}

	public int getLogStatus() {
		return this.logStatus;
	}

	public void setLogStatus(int logStatus) {
		this.logStatus = logStatus;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		LogConfig other = (LogConfig) object;
		return JceUtil.equals(this.logStatus, other.logStatus);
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
			// LogConfig implements Cloneable, so Object.clone succeeds here and copies logStatus;
			// the catch is not reached.
			cloned = super.clone();
		} catch (CloneNotSupportedException ex) {
			if (!$assertionsDisabled)
				throw new AssertionError();
		}
		return cloned;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.logStatus, 0);
	}

	@Override
	public void readFrom(JceInputStream in) {
		// The current value is passed only as the default. Because tag 0 is required, a successful
		// decode takes logStatus from the input.
		this.logStatus = in.read(this.logStatus, 0, true);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		// display writes the field with its name label, while displaySimple below writes only the
		// value. displaySimple passes false because no field follows.
		new JceDisplayer(builder, level).display(this.logStatus, "logStatus");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		new JceDisplayer(builder, level).displaySimple(this.logStatus, false);
	}

	/**
	 * These fixed name strings identify the struct. They are not derived from the class, so
	 * renaming or moving it means updating them.
	 */
	public String className() {
		return "jce.LogConfig";
	}

	public String fullClassName() {
		return "com.tencent.external.tmassistantbase.jce.LogConfig";
	}
}
