package com.tencent.external.tmassistantbase.util;

import android.content.Context;

/** The context under another name; it is GlobalUtil's. */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();

    public static ContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        // No copy is kept, so this follows every later setContext on GlobalUtil.
        return GlobalUtil.getInstance().getContext();
    }
}
