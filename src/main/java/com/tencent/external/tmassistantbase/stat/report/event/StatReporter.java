package com.tencent.external.tmassistantbase.stat.report.event;

/** The statistics reporter under the name the store path imports. */
public class StatReporter extends com.tencent.external.tmassistantbase.stat.report.StatReporter {
    /**
     * Private: the class only carries the name. getInstance returns the base class's single
     * instance.
     */
    private StatReporter() {
    }
}
