/*
 * Holds the one byte that PatchReader.readEntryFlag reads from the patch stream.
 */
package com.tencent.external.yybsdk.apkpatch;

public class EntryFlag
{
    public byte flag;
}
