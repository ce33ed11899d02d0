package com.tencent.external.tmassistantbase.service;

import com.tencent.external.tmassistantbase.config.GetConfigEngine;

/** Background services of the SDK, started by ApkUpdateManager.init: the fetch of the remote config. */
public class ServiceManager {
    private static final ServiceManager instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return instance;
    }

    public void start() {
        // Asks for the config on every call, because this class keeps no started flag.
        GetConfigEngine.getInstance().requestConfig();
    }
}
