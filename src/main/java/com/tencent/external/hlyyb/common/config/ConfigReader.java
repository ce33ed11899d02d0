package com.tencent.external.hlyyb.common.config;

/** Reads an int setting within bounds; with no setting stored it gives the default. */
public class ConfigReader {
    public static int getInt(String key, int min, int max, int def) {
        String value = System.getProperty("halley." + key);
        try {
            int v = value == null ? def : Integer.parseInt(value);
            return v < min || v > max ? def : v;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
