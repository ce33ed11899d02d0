package com.tencent.external.tmselfupdatesdk.util;

import com.tencent.external.tmassistantbase.util.TMLog;

import java.util.Arrays;

/** Events of the update flow (name, success, values); written to the SDK's log. */
public class UpdateStatistics {
    public static void report(String name) {
        // A bare event counts as a success and carries no values.
        report(name, true, new String[0]);
    }

    public static void report(String name, boolean success, String value) {
        report(name, success, new String[]{value});
    }

    public static void report(String name, boolean success, String[] values) {
        // Only logs. A null array or null value prints as "null" instead of failing.
        TMLog.i("UpdateStatistics", name + " success=" + success + " " + Arrays.toString(values));
    }
}
