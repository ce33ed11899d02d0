package com.tencent.external.hlyyb.downloader.source;

/** Kinds of download source, in the values the scheduler uses. */
final class SourceType {
    /**
     * These numbers must match the type values the scheduler sends; renumbering breaks the
     * mapping.
     */
    static final int INITIAL = 0;
    static final int ORIGINAL = 1;
    static final int DIRECT = 2;
    static final int DIRECT_SECONDARY = 3;
    static final int DIRECT_TERTIARY = 4;
    static final int HEADER_DIRECT = 5;
    static final int HEADER_DIRECT_PREFERRED = 6;
    static final int RELAY = 7;
    static final int RELAY_SECONDARY = 8;
    static final int BACKUP = 9;

    private SourceType() {
    }

    /** The values are constants; nothing to load. */
    static void init() {
    }
}
