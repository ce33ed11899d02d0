package com.tencent.external.yybsdk.apkpatch;

/**
 * Head of a patch file (PatchReader reads it): signature 0xF0F0, format versionCode, the algorithm (32 full entries,
 * 64 bsdiff over the old entries), hashes and identity of the old and new APK, and for algorithm 64 the new APK
 * size, the number of diffed entries and the size of the old entries they are diffed against.
 */
public class PatchHeader {
    public int signature;
    public short versionCode;
    public short algorithm;
    public byte[] oldApkHash;
    public byte[] newApkHash;
    public byte[] oldApkHashV1;
    public byte[] newApkHashV1;
    public int localVersionCode;
    /**
     * Each Size short is the byte length of the array that follows it. As a signed short it can be
     * at most 32767.
     */
    public short packageNameSize;
    public byte[] packageName;
    public short localVersionNameSize;
    public byte[] localVersionName;
    public int entryCount;
    public int newApkSize;
    public int diffCount;
    public int oldEntrySize;
    public byte[] extra;
}
