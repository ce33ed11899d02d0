package com.tencent.external.hlyyb.common.core;

import java.util.ArrayList;
import java.util.List;

/** Collects the scheduling library's report events until flushed. */
public class ReportManager {
    private static final ReportManager instance = new ReportManager();
    private final List<Integer> pending = new ArrayList<>();

    public static ReportManager getInstance() {
        return instance;
    }

    public synchronized void report(int event) {
        pending.add(event);
    }

    public synchronized void flush() {
        pending.clear();
    }

    public synchronized String getReportInfo() {
        return pending.toString();
    }
}
