/*
 * Reads and writes string settings in a private SharedPreferences file, looked up again on each
 * call from the context GlobalUtil holds. prefs is protected, so a subclass can override it to
 * supply different preferences.
 */
package com.tencent.external.tmassistantbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.external.tmassistantbase.util.GlobalUtil;

/** String settings of the SDK in SharedPreferences; before init reads give the default and writes are dropped. */
public class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    protected SharedPreferences prefs() {
        Context context = GlobalUtil.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("tmselfupdate_settings", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        SharedPreferences prefs = prefs();
        return prefs == null ? def : prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        // apply writes to disk asynchronously; a read made right after it returns the new value
        // from memory, even before the file is written.
        if (prefs != null) prefs.edit().putString(key, value).apply();
    }
}
