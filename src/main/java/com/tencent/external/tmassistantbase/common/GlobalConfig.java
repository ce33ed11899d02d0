package com.tencent.external.tmassistantbase.common;

/**
 * Switches of the SDK: the log switch (switchLog) and the environment (switchEnvironment). The environment picks
 * the update server address: ENV_RELEASE uses the address the host set with setServerUrl for release, any other
 * environment the one set for test; the SDK names no address of its own.
 */
public class GlobalConfig {
    public static boolean DEBUG = false;
    public static final int ENV_RELEASE = 0;
    private static final GlobalConfig instance = new GlobalConfig();
    private volatile boolean logEnabled = false;
    private volatile int environment = ENV_RELEASE;
    /**
     * Slot 0 holds the release address and slot 1 the test one; both start null.
     */
    private final String[] serverUrls = new String[2];

    public static GlobalConfig getInstance() {
        return instance;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }

    /** The update server's address for an environment (release, or test for any other). */
    public void setServerUrl(int environment, String url) {
        // Every environment other than ENV_RELEASE, such as 1 or 2, shares the test slot, so
        // setting one replaces the other.
        serverUrls[environment == ENV_RELEASE ? 0 : 1] = url;
    }

    /** The address of the current environment, null when the host gave none. */
    public String getServerUrl() {
        return serverUrls[environment == ENV_RELEASE ? 0 : 1];
    }
}
