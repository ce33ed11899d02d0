package com.tencent.external.yybsdk.apkpatch.zip;

/** Byte-order swaps between the zip format's little-endian fields and Java's big-endian reads and writes. */
public class LittleEndian {
    public static short swap(short value) {
        return Short.reverseBytes(value);
    }

    public static int swap(int value) {
        // Swapping twice returns the original value.
        return Integer.reverseBytes(value);
    }
}
