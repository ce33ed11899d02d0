package com.tencent.external.hlyyb.common.core;

/** Looks up a setting value for an app, network and key. */
public interface ConfigService {
    String queryValue(String appId, int type, String network, String key, String sub, String def);
}
