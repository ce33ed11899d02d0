package com.tencent.external.tmassistantbase.report.event;

import com.tencent.external.tmselfupdatesdk.util.UpdateStatistics;

/** Named events (beacon style) of the update path; written as UpdateStatistics events. */
public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void reportEvent(String name, String... values) {
        // reportEvent always reports success. Use reportResult to mark a failure.
        UpdateStatistics.report(name, true, values);
    }

    public void reportResult(String name, boolean success, String[] values) {
        UpdateStatistics.report(name, success, values);
    }
}
