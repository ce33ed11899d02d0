package com.tencent.external.tmselfupdatesdk.util;

/** UpdateStatistics under the name the store path uses. */
public class EventReporter extends UpdateStatistics {
    /**
     * Private: only the inherited static report methods are ever used.
     */
    private EventReporter() {
    }
}
