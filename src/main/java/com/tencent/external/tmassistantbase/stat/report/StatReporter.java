package com.tencent.external.tmassistantbase.stat.report;

import com.tencent.external.tmselfupdatesdk.util.UpdateStatistics;

/** Statistics of the SDK's calls; written as UpdateStatistics events once init ran. */
public class StatReporter {
    private static final StatReporter instance = new StatReporter();
    /**
     * volatile, so a report on another thread sees that init ran.
     */
    private volatile boolean started;

    public static StatReporter getInstance() {
        return instance;
    }

    public void init() {
        started = true;
    }

    public void report(String name, String... values) {
        // Calls before init are dropped, not queued.
        if (started) UpdateStatistics.report(name, true, values);
    }
}
