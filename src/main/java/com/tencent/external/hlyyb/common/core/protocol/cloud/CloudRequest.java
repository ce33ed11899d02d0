package com.tencent.external.hlyyb.common.core.protocol.cloud;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request to the scheduling cloud: named parameters sent as one JSON object. */
public class CloudRequest {
    public final Map<String, Object> params = new HashMap<>();

    public byte[] toBytes() {
        return new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
    }
}
