package com.tencent.external.tmassistantbase.common;

/** The mode init was called in: 0 for init, 1 for initDebug. */
public class CommonConfig {
    private static final CommonConfig instance = new CommonConfig();
    /**
     * Volatile, so a mode set on one thread is seen on others.
     */
    private volatile int mode;

    public static CommonConfig getInstance() {
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
