/*
 * Parses one zip local file header from a DataInputStream. It checks the 4-byte signature, reads
 * each fixed field and byte-swaps it from little-endian, then reads the name and extra field using
 * the lengths the header gave. Afterwards the stream is positioned at the entry's data.
 */
package com.tencent.external.yybsdk.apkpatch.zip;

import java.io.DataInputStream;
import java.io.IOException;

/** A zip local file header as the patch stream carries it (signature, then little-endian fields, name, extra). */
public class LocalFileHeader {
    public short versionNeeded;
    public short flags;
    public short compressionMethod;
    public short lastModTime;
    public short lastModDate;
    /**
     * These fields keep the 32-bit values in signed ints, so a CRC or size at or above 2^31 reads
     * as negative.
     */
    public int crc;
    public int compressedSize;
    public int uncompressedSize;
    public short fileNameLength;
    public short extraFieldLength;
    public byte[] fileName;
    public byte[] extraField;

    public void readFrom(DataInputStream in) throws IOException {
        int signature = in.readInt();
        // The signature is compared in the big-endian order that readInt produces, so unlike the
        // fields below it is not swapped.
        if (signature != 0x504B0304) throw new IOException("bad local file header signature " + Integer.toHexString(signature));
        versionNeeded = LittleEndian.swap(in.readShort());
        flags = LittleEndian.swap(in.readShort());
        compressionMethod = LittleEndian.swap(in.readShort());
        lastModTime = LittleEndian.swap(in.readShort());
        lastModDate = LittleEndian.swap(in.readShort());
        crc = LittleEndian.swap(in.readInt());
        compressedSize = LittleEndian.swap(in.readInt());
        uncompressedSize = LittleEndian.swap(in.readInt());
        fileNameLength = LittleEndian.swap(in.readShort());
        extraFieldLength = LittleEndian.swap(in.readShort());
        // The lengths are unsigned 16-bit values, and the 0xffff mask keeps 0x8000 at 32768 rather
        // than a negative array size.
        fileName = new byte[fileNameLength & 0xffff];
        in.readFully(fileName);
        extraField = new byte[extraFieldLength & 0xffff];
        in.readFully(extraField);
    }
}
