/*
 * Keeps remote config in a private SharedPreferences file, reached through the context GlobalUtil
 * holds. Plain values are stored under a key and read back by group plus key. The config structs
 * are stored as Base64 text without line breaks and decoded back to bytes on read. Before a
 * context is set, every read returns its default or an empty result, and every write is dropped.
 */
package com.tencent.external.tmassistantbase.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tencent.external.tmassistantbase.jce.BlackListConfig;
import com.tencent.external.tmassistantbase.util.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/** The remote config (GetConfigEngine) kept in SharedPreferences: values by key, and the config structs as bytes. */
public class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = GlobalUtil.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("tmselfupdate_config", Context.MODE_PRIVATE);
    }

    public long getLong(String group, String key, long def) {
        SharedPreferences prefs = prefs();
        // The stored key is group and key joined with no separator, so group "a" with key "bc"
        // reads the same entry as group "ab" with key "c"; setValue must be given that joined key.
        return prefs == null ? def : prefs.getLong(group + key, def);
    }

    public void setValue(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        // Only Long values are stored as longs, which getLong reads; anything else, Integer
        // included, is stored as its String.valueOf text, so null becomes "null".
        if (value instanceof Long) prefs.edit().putLong(key, (Long) value).apply();
        else prefs.edit().putString(key, String.valueOf(value)).apply();
    }

    private void saveBytes(String key, byte[] bytes) {
        SharedPreferences prefs = prefs();
        // A null array is ignored, so a config saved earlier under the key stays.
        if (prefs != null && bytes != null) prefs.edit().putString(key, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
    }

    private byte[] bytes(String key) {
        SharedPreferences prefs = prefs();
        String value = prefs == null ? null : prefs.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public void saveBlackListConfig(byte[] bytes) {
        saveBytes("key_black_list_config", bytes);
    }

    public void saveBatchReportConfig(byte[] bytes) {
        saveBytes("key_batch_report_config", bytes);
    }

    public void saveLogConfig(byte[] bytes) {
        saveBytes("key_log_config", bytes);
    }

    /** Phone models the store jump is barred on; empty when no black list was fetched. */
    public List<String> getModelBlackList() {
        byte[] bytes = bytes("key_black_list_config");
        if (bytes == null) return new ArrayList<>();
        BlackListConfig config = (BlackListConfig) JceCodec.decodeConfig(bytes, BlackListConfig.class);
        // Corrupt bytes decode to null, and blackList is null when its tag was absent; both cases
        // give a new empty list, otherwise the decoded list itself is returned.
        return config == null || config.blackList == null ? new ArrayList<>() : config.blackList;
    }
}
