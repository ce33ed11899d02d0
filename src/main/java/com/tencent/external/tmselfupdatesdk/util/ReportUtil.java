package com.tencent.external.tmselfupdatesdk.util;

/** UpdateStatistics under the name the hot-patch code uses. */
public class ReportUtil extends UpdateStatistics {
    /**
     * Private: only the inherited static report methods are ever used.
     */
    private ReportUtil() {
    }
}
