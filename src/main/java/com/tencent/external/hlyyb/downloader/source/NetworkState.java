/*
 * Holds, for one network type, the sources a task may use: header-routed ones in sourceList and
 * scheduler-dispatched ones in dispatchList. Lookups build a fresh combined list with sourceList
 * first, then return the first source that matches and is not marked exhausted. The header methods
 * add sources that point at the task's main URL and carry header text in extra. Every method but
 * the constructor and toString locks on the instance, so adds and lookups from different threads
 * do not interleave.
 */
package com.tencent.external.hlyyb.downloader.source;

import java.util.ArrayList;
import java.util.List;

/** A resource's sources on one network: what the scheduler dispatched, header-routed sources, which were used. */
final class NetworkState {
    private final ResourceTask task;
    private final String networkType;
    boolean primaryUsed;
    boolean secondaryUsed;
    List<SourceInfo> dispatchList = new ArrayList<>();
    final List<SourceInfo> sourceList = new ArrayList<>();
    SourceInfo originalSource;
    SourceInfo alternateSource;

    NetworkState(ResourceTask task, String networkType) {
        this.task = task;
        this.networkType = networkType;
        // Captured once at construction, so later changes to task.mainSource do not move it;
        // setHeader writes to this captured object.
        this.originalSource = task.mainSource;
    }

    synchronized List<SourceInfo> getSources() {
        // Returns a copy, so callers may iterate it while sources are added; with sources A and B
        // and dispatched C, the order is A, B, C.
        List<SourceInfo> all = new ArrayList<>(sourceList);
        if (dispatchList != null) all.addAll(dispatchList);
        return all;
    }

    synchronized SourceInfo getSourceByType(int type) {
        for (SourceInfo s : getSources()) if (s.type == type && !s.exhausted) return s;
        return null;
    }

    /** Another source of the same kind than current, if there is one not yet used up. */
    synchronized SourceInfo findAlternative(SourceInfo current) {
        for (SourceInfo s : getSources()) if (s != current && s.type == current.type && !s.exhausted) return s;
        return null;
    }

    synchronized void addHeader(String headers) {
        sourceList.add(new SourceInfo(task.mainSource.url, SourceType.HEADER_DIRECT));
        // Remembers the source just added as the alternate, replacing any earlier one.
        alternateSource = sourceList.get(sourceList.size() - 1);
        alternateSource.extra = headers;
    }

    synchronized void addHeaderAt(String headers, int index) {
        SourceInfo s = new SourceInfo(task.mainSource.url, SourceType.HEADER_DIRECT_PREFERRED);
        s.extra = headers;
        // The index is clamped into 0..size, so with two sources an index of -3 inserts at the
        // front and 9 appends at the end.
        sourceList.add(Math.min(Math.max(index, 0), sourceList.size()), s);
    }

    synchronized void setHeader(String header) {
        if (originalSource != null) originalSource.extra = header;
    }

    @Override
    public String toString() {
        return networkType + ":" + getSources().size();
    }
}
