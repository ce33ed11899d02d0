package com.tencent.external.hlyyb.common.core.protocol.cloud.request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the scheduler where to download a file from. */
public class ScheduleRequest {
    public String url;
    public long fileSize;
    public int firstRequest;

    public Object toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("fileSize", fileSize);
            json.put("firstRequest", firstRequest);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
