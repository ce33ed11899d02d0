package com.tencent.external.yybsdk.apkpatch;

/**
 * A new APK entry the diff produces: length bytes of the diff output, compressed with method type into newIndex
 * bytes placed at offset oldIndex of the new APK.
 */
public class DiffEntry {
    public final int oldIndex;
    public final int newIndex;
    public final int length;
    public final byte type;

    /**
     * Values are stored unchecked; negative or inconsistent numbers pass through to whatever uses
     * the entry.
     */
    public DiffEntry(int oldIndex, int newIndex, int length, byte type) {
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
        this.length = length;
        this.type = type;
    }
}
