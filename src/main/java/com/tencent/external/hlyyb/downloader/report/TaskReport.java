/*
 * Summarizes one task: toString gives a header of status flag, start, end and retry count, and
 * toDataString joins up to 20 ReportItems, each followed by a semicolon.
 */
package com.tencent.external.hlyyb.downloader.report;

import java.util.ArrayList;
import java.util.List;

public final class TaskReport {
    public boolean succeeded;
    public long startTime;
    public long endTime;
    public int retryCount = 0;
    private List<ReportItem> details = new ArrayList<>();

    public final String toDataString() {
        StringBuilder builder = new StringBuilder();

        for (ReportItem item : this.details) {
            builder.append(item);
            builder.append(";");
        }
        return builder.toString();
    }

    public final void addDetail(ReportItem detail) {
        if (details.size() < 20) {
            details.add(detail);
        }
    }

    @Override
    public final String toString() {
        String data = "";
        // Writes "0" when succeeded and "1" otherwise; e.g. a succeeded task with start 100, end
        // 900 and no retries gives "0,100,900,0;".
        data += succeeded ? "0" : "1";
        data += "," + startTime;
        data += "," + endTime;
        data += "," + retryCount;
        data += ";";
        return data;
    }

}
