/*
 * Describes one download source, a URL with a numeric type and id, and holds the static rules for
 * stepping between source types. nextType walks one of two fixed nine-type orders, defaultOrder
 * for a first peer and alternateOrder otherwise, while isPrimaryType and isDirectType classify
 * types; toString prints the id, the type minus one and the URL passed through
 * CommonUtils.formatUrl.
 */
package com.tencent.external.hlyyb.downloader.source;

import com.tencent.external.hlyyb.common.util.CommonUtils;

public final class SourceInfo {

    private static int[] defaultOrder = new int[]{SourceType.DIRECT, SourceType.ORIGINAL, SourceType.HEADER_DIRECT, SourceType.DIRECT_SECONDARY, SourceType.HEADER_DIRECT_PREFERRED, SourceType.RELAY, SourceType.DIRECT_TERTIARY, SourceType.RELAY_SECONDARY, SourceType.BACKUP};
    private static int[] alternateOrder = new int[]{SourceType.HEADER_DIRECT, SourceType.DIRECT, SourceType.DIRECT_SECONDARY, SourceType.RELAY, SourceType.HEADER_DIRECT_PREFERRED, SourceType.ORIGINAL, SourceType.DIRECT_TERTIARY, SourceType.RELAY_SECONDARY, SourceType.BACKUP};
    public int sourceId = 0;
    public boolean backup = false;
    public String extra = "";
    /**
     * When set, pickSource skips this source in its general pass.
     */
    public boolean exhausted = false;
    public String url;
    public int type;

    public SourceInfo(String url, int type) {
        this.url = url;
        this.type = type;
    }


    /**
     * Returns the type after current in the chosen order; 0, a type not in the order, or the last
     * entry, BACKUP, all give the first entry. E.g. for a first peer, DIRECT gives ORIGINAL and
     * BACKUP wraps back to DIRECT.
     */
    public static int nextType(int current, boolean isFirstPeer) {
        int[] order = isFirstPeer ? defaultOrder : alternateOrder;
        int result = order[0];
        if (current == 0) {
            return result;
        } else {
            for (int i = 0; i < order.length; ++i) {
                if (current == order[i] && i != order.length - 1) {
                    result = order[i + 1];
                    break;
                }
            }
            return result;
        }
    }

    public static boolean isPrimaryType(int type) {
        return type == SourceType.DIRECT
                || type == SourceType.RELAY
                || type == SourceType.DIRECT_SECONDARY
                || type == SourceType.HEADER_DIRECT
                || type == SourceType.DIRECT_TERTIARY
                || type == SourceType.RELAY_SECONDARY
                || type == SourceType.HEADER_DIRECT_PREFERRED;
    }

    public static boolean isDirectType(int type) {
        return type == SourceType.DIRECT
                || type == SourceType.DIRECT_SECONDARY
                || type == SourceType.HEADER_DIRECT
                || type == SourceType.DIRECT_TERTIARY
                || type == SourceType.HEADER_DIRECT_PREFERRED;
    }

    @Override
    public final String toString() {
        // isReplace is true for the same five types isDirectType accepts and is passed on to
        // formatUrl.
        boolean isReplace = this.type == SourceType.DIRECT_SECONDARY || this.type == SourceType.HEADER_DIRECT || this.type == SourceType.HEADER_DIRECT_PREFERRED || this.type == SourceType.DIRECT || this.type == SourceType.DIRECT_TERTIARY;
        return this.sourceId + ":" + (this.type - 1) + ":" + CommonUtils.formatUrl(this.url, isReplace);
    }

}
