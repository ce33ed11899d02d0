package com.tencent.external.hlyyb.common.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.external.hlyyb.common.AppEnvironment;

/** String settings of the scheduling library in SharedPreferences (per process or shared). */
public class PrefsHelper {
    private static SharedPreferences prefs(boolean shared) {
        Context context = AppEnvironment.getContext();
        return context == null ? null : context.getSharedPreferences(shared ? "halley_shared" : "halley_local", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def, boolean shared) {
        SharedPreferences p = prefs(shared);
        return p == null ? def : p.getString(key, def);
    }

    public static void putString(String key, String value, boolean shared) {
        SharedPreferences p = prefs(shared);
        if (p != null) p.edit().putString(key, value).apply();
    }
}
