package com.tencent.external.hlyyb.common.core;

/** Callbacks of a library module: settings and data pushed to it, and a reset. */
public interface ModuleCallback {
    void onSettingsUpdated(String key, String value);

    void onDataUpdated(String key, byte[] data, String extra);

    void onReset();
}
