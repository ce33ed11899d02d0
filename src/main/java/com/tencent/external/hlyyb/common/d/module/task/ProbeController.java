package com.tencent.external.hlyyb.common.d.module.task;

import com.tencent.external.hlyyb.common.d.cache.ByteCache;

/** Probes the scheduling servers per network; keeps the last probe result per network type in its cache. */
public class ProbeController {
    final ByteCache cache = new ByteCache("probe") {
    };
    private byte[] lastResult;
    private String lastNetwork;

    /** Takes the cached probe result of a network as the current one. */
    void onProbeLoaded(byte[] result, String networkType) {
        this.lastResult = result;
        this.lastNetwork = networkType;
    }
}
