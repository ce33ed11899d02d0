package com.tencent.external.tmassistantbase.common;

/** Debug switch of the hot-patch code. */
public class SdkConfig {
    public static boolean debug = false;
}
