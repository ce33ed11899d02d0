package com.tencent.external.tmassistantbase.common;

/** Debug switch of the patch statistics. */
public class DebugConfig {
    public static boolean debugEnabled = false;
}
