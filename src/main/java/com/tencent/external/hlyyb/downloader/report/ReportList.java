/*
 * Thread-safe list of up to 20 PeerEntry items, rendered by toDataString as each entry followed by
 * a semicolon, or as an empty string when there are none.
 */
package com.tencent.external.hlyyb.downloader.report;

import java.util.ArrayList;
import java.util.List;

public final class ReportList {
    private List<PeerEntry> items = new ArrayList<PeerEntry>();

    public final String toDataString() {
        synchronized (items) {
            if (items.size() == 0) {
                return "";
            }

            StringBuilder sbData = new StringBuilder();
            for (PeerEntry item : items) {
                sbData.append(item.toDataString());
                sbData.append(";");
            }
            return sbData.toString();
        }
    }

    public final void addItem(PeerEntry item) {
        synchronized (items) {
            // Entries past the twentieth are dropped, not rotated in.
            if (items.size() < 20) {
                items.add(item);
            }
        }
    }
}
