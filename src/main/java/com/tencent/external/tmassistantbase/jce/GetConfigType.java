/*
 * Defines two constants, each pairing a wire integer with a name, and maps an integer or a name
 * back to a constant. It does this by scanning the shared __values table, which the constructor
 * fills by slot during class initialization.
 */
package com.tencent.external.tmassistantbase.jce;

import java.io.Serializable;

public final class GetConfigType implements Serializable {
	public static final int _PUSH_CFG = 1;
	public static final GetConfigType PUSH_CFG;
	public static final int _ACTIVE_PROCESS_CFG = 2;
	public static final GetConfigType ACTIVE_PROCESS_CFG;
	private static final boolean $assertionsDisabled = true;
	private static GetConfigType[] __values;
	private int __value;
	private String __name = new String();

	static {
		__values = new GetConfigType[2];
		PUSH_CFG = new GetConfigType(0, 1, "PUSH_CFG");
		ACTIVE_PROCESS_CFG = new GetConfigType(1, 2, "ACTIVE_PROCESS_CFG");
	}

	/**
	 * Linear scan by value(): convert(2) returns ACTIVE_PROCESS_CFG. An unmatched value such as 3
	 * returns null, because the assertion flag is the constant true.
	 */
	public static GetConfigType convert(int value) {
		for (int i = 0;; i++) {
			if (i >= __values.length) {
				break;
			}
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		if (!$assertionsDisabled) {
			throw new AssertionError();
		}
		return null;
	}

	public static GetConfigType convert(String name) {
		for (int i = 0;; i++) {
			if (i >= __values.length) {
				break;
			}
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		if (!$assertionsDisabled) {
			throw new AssertionError();
		}
		return null;
	}

	/**
	 * index is the slot in __values and is separate from value; PUSH_CFG uses slot 0 with value 1.
	 */
	private GetConfigType(int index, int value, String name) {
		this.__name = name;
		this.__value = value;
		__values[index] = this;
	}

	public int value() {
		return this.__value;
	}

	@Override
	public String toString() {
		return this.__name;
	}
}
