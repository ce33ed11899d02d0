package com.tencent.external.hlyyb.common.config;

/** Whether reports can go out now: the network is there. */
public class PingChecker {
    public static boolean ping() {
        NetUtils.refresh();
        return NetUtils.isNetworkAvailable();
    }
}
