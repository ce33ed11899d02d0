package com.tencent.external.yybsdk.apkpatch.zip;

import com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

/**
 * The old APK opened for reading its entries: per entry name the offset and size of its data (after the local
 * header), from the central directory.
 */
public class CompressionInfo {
    public final RandomAccessFile file;
    private final Map<String, long[]> entries;

    public CompressionInfo(String apkPath) throws IOException {
        this.entries = ApkFileUtil.centralDirectory(apkPath);
        this.file = new RandomAccessFile(apkPath, "r");
        // An empty map means the central directory could not be read. The file just opened is
        // closed before throwing so its handle is not left open.
        if (entries.isEmpty()) {
            file.close();
            throw new IOException("not a zip: " + apkPath);
        }
    }

    /** Size of the entry's stored data, -1 when the APK has no such entry. */
    public int getEntrySize(String name) {
        long[] entry = entries.get(name);
        return entry == null ? -1 : (int) entry[3];
    }

    /** Offset of the entry's data in the file, -1 when the APK has no such entry. */
    public int getEntryOffset(String name) throws IOException {
        long[] entry = entries.get(name);
        if (entry == null) return -1;
        byte[] header = new byte[30];
        file.seek(entry[1]);
        file.readFully(header);
        // The local header's name and extra lengths can differ from the central directory's, so
        // they are read from the local header itself.
        int nameLength = (header[26] & 0xff) | (header[27] & 0xff) << 8;
        int extraLength = (header[28] & 0xff) | (header[29] & 0xff) << 8;
        // For example, a header at 100 with a 20-byte name and a 4-byte extra field puts the data
        // at 100 + 30 + 20 + 4 = 154.
        return (int) (entry[1] + 30 + nameLength + extraLength);
    }

    public void release() throws IOException {
        file.close();
    }
}
