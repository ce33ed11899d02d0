/*
 * Holds a JSON config document in root and resolves a value for a request by picking the most
 * specific matching key under data.<group>. mergeJson fills or updates root and getValue reads
 * from it. Every public method is synchronized on the store, so merges and lookups do not
 * interleave. Returns "" whenever a level is missing or no key matches.
 */
package com.tencent.external.hlyyb.common.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class ConfigStore {
    /**
     * Shape read by the code: {"version": ..., "data": {group: {ruleKey: value, ...}}}; null until
     * the first mergeJson and after clear.
     */
    public JSONObject root;

    public final synchronized String getValue(String group, int src, String appId, String https, String md5, String scene) {
        if (this.root != null && !TextUtils.isEmpty(group)) {
            JSONObject core_server = this.root.optJSONObject("data");
            if (core_server == null) {
                return "";
            }
            JSONObject group_configs = core_server.optJSONObject(group);
            if (group_configs == null) {
                return "";
            }
            Iterator it = group_configs.keys();
            List matched = new ArrayList();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (!TextUtils.isEmpty(key)) {
                    // A "deviceid" key ends the scan at once, and its value is returned without
                    // any rule matching.
                    if (key.equals("deviceid")) {
                        return group_configs.optString("deviceid");
                    }
                    // Each key is parsed as a rule and kept only if every part equals the request
                    // value or is "all".
                    ConfigRule rule = new ConfigRule(this, key, src, appId, https, md5, scene);
                    if (rule.matched) {
                        matched.add(rule);
                    }
                }
            }
            if (matched.size() == 0) {
                return "";
            }
            if (matched.size() == 1) {
                return group_configs.optString(((ConfigRule) matched.get(0)).key);
            }
            // The first part that differs decides; a later rule wins ties.
            ConfigRule bestRule = (ConfigRule) matched.get(0);
            // Example with src 3 and appId "a": best "all" loses to "3" because rule2.matchFirst
            // is true, and "3" then loses to "3-a" on matchSecond. A candidate whose first
            // differing flag is false leaves best unchanged.
            int i = 1;
            while (i < matched.size()) {
                boolean rule1Superior = true;
                ConfigRule rule2 = (ConfigRule) matched.get(i);
                if (bestRule.matched) {
                    if (rule2.matchFirst != bestRule.matchFirst) {
                        rule1Superior = rule2.matchFirst;
                    } else if (rule2.matchSecond != bestRule.matchSecond) {
                        rule1Superior = rule2.matchSecond;
                    } else if (rule2.matchThird != bestRule.matchThird) {
                        rule1Superior = rule2.matchThird;
                    } else if (rule2.matchFourth != bestRule.matchFourth) {
                        rule1Superior = rule2.matchFourth;
                    } else if (rule2.matchFifth != bestRule.matchFifth) {
                        rule1Superior = rule2.matchFifth;
                    }
                }
                if (rule1Superior) {
                    bestRule = rule2;
                }
                i++;
            }
            return group_configs.optString(bestRule.key);
        }
        return "";
    }

    public final synchronized String getJson() {
        return this.root == null ? "" : this.root.toString();
    }

    public final synchronized void mergeJson(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                // A parse error throws here, and the empty catch leaves root as it was.
                JSONObject jParse = new JSONObject(content);
                String key;
                if (this.root != null) {
                    JSONObject jUpdate = jParse.optJSONObject("data");
                    String version = jParse.optString("version");
                    // Once root exists, an update applies only if it carries both a data object
                    // and a non-empty version; otherwise it is ignored.
                    if (!(jUpdate == null || TextUtils.isEmpty(version))) {
                        JSONObject jRoot = this.root.optJSONObject("data");
                        if (jRoot == null) {
                            this.root.putOpt("data", jUpdate);
                        } else {
                            // The merge works per group: each group object in the update replaces
                            // the stored group whole, non-object values are skipped, and groups
                            // absent from the update stay.
                            Iterator it = jUpdate.keys();
                            while (it.hasNext()) {
                                key = (String) it.next();
                                if (!TextUtils.isEmpty(key)) {
                                    JSONObject configValue = jUpdate.optJSONObject(key);
                                    if (configValue != null) {
                                        jRoot.putOpt(key, configValue);
                                    }
                                }
                            }
                        }
                        this.root.put("version", version);
                    }
                } else {
                    // The first document is taken as-is, with no data or version check.
                    this.root = jParse;
                }
            } catch (Throwable th) {
            }
        }
    }

    public final synchronized void clear() {
        this.root = null;
    }

    public final synchronized String getVersion() {
        return this.root != null ? this.root.optString("version") : "";
    }
}
