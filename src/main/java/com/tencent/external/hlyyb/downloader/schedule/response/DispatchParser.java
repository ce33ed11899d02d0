/*
 * Turns a scheduler JSON answer into public fields that callers read after construction. The
 * constructor walks the object once, filling sources, expiry, ip info, headers, slices and extra
 * text. It sets success last, and only when at least one source entry was read. A null object
 * leaves every field at its initial value, so success stays false and the lists and map stay
 * empty.
 */
package com.tencent.external.hlyyb.downloader.schedule.response;

import com.tencent.external.hlyyb.downloader.schedule.RangeInfo;
import com.tencent.external.hlyyb.downloader.source.SourceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Reads the scheduler's "ResDispatch" answer: source URLs, expiry, ip info, headers, slices and extra text. */
public class DispatchParser {
    public boolean success;
    public List<SourceInfo> dispatchSources = new ArrayList<>();
    public long expireTime;
    public String ipInfo = "";
    public Map<String, String> headers = new HashMap<>();
    public List<RangeInfo> slices = new ArrayList<>();
    public String extra = "";

    public DispatchParser(JSONObject json, String url) {
        if (json == null) return;
        JSONArray sources = json.optJSONArray("sources");
        // A missing sources array skips the loop, and entries that are not objects are dropped. An
        // entry without a url takes the url argument, and a missing type becomes 0 through optInt.
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject s = sources.optJSONObject(i);
            if (s != null) dispatchSources.add(new SourceInfo(s.optString("url", url), s.optInt("type")));
        }
        expireTime = json.optLong("expireTime");
        ipInfo = json.optString("ipInfo");
        JSONObject h = json.optJSONObject("headers");
        if (h != null) {
            for (Iterator<String> it = h.keys(); it.hasNext(); ) {
                String k = it.next();
                headers.put(k, h.optString(k));
            }
        }
        JSONArray s = json.optJSONArray("slices");
        for (int i = 0; s != null && i < s.length(); i++) {
            JSONObject r = s.optJSONObject(i);
            // A slice lacking start or end gets 0 for it through optLong, so {"start":100} yields
            // the range [100, 0].
            if (r != null) slices.add(new RangeInfo(r.optLong("start"), r.optLong("end")));
        }
        extra = json.optString("extra");
        success = !dispatchSources.isEmpty();
    }
}
