package com.tencent.external.tmassistantbase.report;

import com.tencent.external.tmassistantbase.util.TMLog;

import java.util.ArrayList;
import java.util.List;

/** Collects report records ("type: ts|...|") of the store path; kept in memory and logged. */
public class ReportManager {
    private static final ReportManager instance = new ReportManager();
    private final List<String> records = new ArrayList<>();

    public static ReportManager getInstance() {
        return instance;
    }

    public synchronized void report(int type, String data) {
        // Stored as "type:data". The list only grows for the life of the process.
        records.add(type + ":" + data);
        TMLog.d("ReportManager", "report type=" + type + " data=" + data);
    }
}
