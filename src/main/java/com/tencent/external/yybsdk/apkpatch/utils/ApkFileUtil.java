package com.tencent.external.yybsdk.apkpatch.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an APK's zip end record (EOCD) and central directory: the "cut-EOCD" MD5 (the file's MD5 without the
 * EOCD's comment-length field and comment, so that a channel written into the comment doesn't change it), and
 * per entry its CRC and the offset of its local header.
 */
public class ApkFileUtil {
    /** Offset of the end-of-central-directory record, or -1 when the file has none. */
    public static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < 22) return -1;
        // The comment is at most 0xffff bytes, so the record starts within the last 22 + 65535
        // bytes.
        int scan = (int) Math.min(length, 22 + 0xffff);
        byte[] tail = new byte[scan];
        file.seek(length - scan);
        file.readFully(tail);
        // The scan runs backwards from the last place a 22-byte record fits. A signature counts
        // only if its comment length reaches exactly to the end of the file, so the same bytes
        // inside a comment are rejected.
        for (int i = scan - 22; i >= 0; i--) {
            if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                int commentLength = u16(tail, i + 20);
                if (i + 22 + commentLength == scan) return length - scan + i;
            }
        }
        return -1;
    }

    static int u16(byte[] b, int at) {
        // Little-endian: the bytes 0x34 0x12 give 0x1234.
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    static long u32(byte[] b, int at) {
        // The final mask keeps values at or above 2^31 positive. For example, the bytes FF FF FF
        // FF give 4294967295.
        return (u16(b, at) | (long) u16(b, at + 2) << 16) & 0xffffffffL;
    }

    public static String getCutEocdMd5(String apkPath) {
        try (RandomAccessFile file = new RandomAccessFile(apkPath, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) return null;
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Offset eocd + 20 stops just before the comment-length field, so the hash covers
            // everything up to and including the central-directory offset.
            long left = eocd + 20;
            byte[] buf = new byte[8192];
            file.seek(0);
            while (left > 0) {
                int n = file.read(buf, 0, (int) Math.min(buf.length, left));
                // A file that ends early stops the hash where it ends instead of failing.
                if (n <= 0) break;
                md.update(buf, 0, n);
                left -= n;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // Null for an unreadable file, a file with no end record, or a missing MD5 provider.
            return null;
        }
    }

    /** Each entry's CRC-32 as hex, in central-directory order; empty when the file can't be read as a zip. */
    public static Map<String, String> getFileMd5sOrCrcs(String apkPath) {
        Map<String, String> crcs = new LinkedHashMap<>();
        for (Map.Entry<String, long[]> e : centralDirectory(apkPath).entrySet()) {
            crcs.put(e.getKey(), Long.toHexString(e.getValue()[0]));
        }
        return crcs;
    }

    /** Each entry's local-header offset, in central-directory order. */
    public static Map<String, Integer> getFileOffsets(String apkPath) {
        Map<String, Integer> offsets = new LinkedHashMap<>();
        for (Map.Entry<String, long[]> e : centralDirectory(apkPath).entrySet()) {
            offsets.put(e.getKey(), (int) e.getValue()[1]);
        }
        return offsets;
    }

    /**
     * Entry name to {crc, local header offset, compression method, compressed size, uncompressed size}, in
     * central-directory order.
     */
    public static Map<String, long[]> centralDirectory(String apkPath) {
        Map<String, long[]> entries = new LinkedHashMap<>();
        try (RandomAccessFile file = new RandomAccessFile(apkPath, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) return entries;
            byte[] end = new byte[22];
            file.seek(eocd);
            file.readFully(end);
            int count = u16(end, 10);
            long size = u32(end, 12), offset = u32(end, 16);
            byte[] dir = new byte[(int) size];
            file.seek(offset);
            file.readFully(dir);
            int at = 0;
            // The walk stops at the recorded entry count, or when a 46-byte fixed header no longer
            // fits in the directory.
            for (int i = 0; i < count && at + 46 <= dir.length; i++) {
                // A wrong record signature ends the walk and keeps the entries read so far.
                if (u32(dir, at) != 0x02014b50L) break;
                int nameLength = u16(dir, at + 28), extraLength = u16(dir, at + 30), commentLength = u16(dir, at + 32);
                String name = new String(dir, at + 46, nameLength, "UTF-8");
                entries.put(name, new long[]{u32(dir, at + 16), u32(dir, at + 42), u16(dir, at + 10), u32(dir, at + 20), u32(dir, at + 24)});
                // Each record is 46 fixed bytes followed by its name, extra field and comment.
                at += 46 + nameLength + extraLength + commentLength;
            }
        } catch (Exception e) {
            // Any read error gives an empty map, never a partial one.
            entries.clear();
        }
        return entries;
    }
}
