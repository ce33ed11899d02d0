package com.tencent.external.yybsdk.apkpatch;

/** An old APK entry the diff is made against: where its data is, how it is compressed, and its two sizes. */
public class BsdiffRecord {
    public final int oldEntryOffset;
    public final int compressedLength;
    public final int uncompressedLength;
    public final byte compressMethod;

    /**
     * Offset and lengths are ints, so the old APK and its entries must stay below 2 GiB.
     */
    public BsdiffRecord(int oldEntryOffset, int compressedLength, int uncompressedLength, byte compressMethod) {
        this.oldEntryOffset = oldEntryOffset;
        this.compressedLength = compressedLength;
        this.uncompressedLength = uncompressedLength;
        this.compressMethod = compressMethod;
    }
}
