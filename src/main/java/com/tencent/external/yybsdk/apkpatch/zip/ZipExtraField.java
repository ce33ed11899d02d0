package com.tencent.external.yybsdk.apkpatch.zip;

import java.io.DataInputStream;
import java.io.IOException;

/** The data descriptor that follows an entry's data when bit 3 of its flags is set. */
public class ZipExtraField {
    public int signature;
    public int crc;
    public int compressedSize;
    public int uncompressedSize;

    public void readFrom(DataInputStream in) throws IOException {
        // Unlike the other fields, the signature is kept in stream byte order without a swap.
        signature = in.readInt();
        crc = LittleEndian.swap(in.readInt());
        compressedSize = LittleEndian.swap(in.readInt());
        uncompressedSize = LittleEndian.swap(in.readInt());
    }
}
