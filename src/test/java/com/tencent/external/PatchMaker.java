/*
 * Builds test APKs by copying the host APK's entries and adding a text classes.dex and an optional
 * asset, and builds a gzip-compressed patch between two such APKs. make reads both APKs' central
 * directories through entries and sorts each new entry into copied, diffed or carried. It then
 * writes a header and an entry table, a diff block from the inflated data of the diffed pairs,
 * each new entry's local header with its payload, and finally the new APK's central directory
 * through to its end. Nothing is shared between calls; every method works only on the byte arrays
 * it is given.
 */
package com.tencent.external;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

/**
 * APKs of the app's package for the self-update tests, and patches (algorithm 64) from an old APK to a new one in
 * the form the SDK's PatchReader and PatchTask2 read:
 * unchanged entries are copied from the old APK, deflated entries that changed are rebuilt by bspatch from the old
 * entry of the same name and deflated again, other entries travel in the patch.
 */
final class PatchMaker {
    /**
     * One ZIP entry as read from the central directory: flags and method as unsigned 16-bit
     * values, sizes and local header offset as stored, and dataOffset where its data starts after
     * the local header.
     */
    private static final class Entry {
        String name;
        int method, flags, compressedSize, uncompressedSize, headerOffset, dataOffset, headerLength;
    }

    /** The APK the build made for the app (its package, with a real manifest). */
    static byte[] hostApk() throws Exception {
        // The APK path comes from the android_resource_apk key of a properties file on the
        // classpath.
        java.util.Properties config = new java.util.Properties();
        try (java.io.InputStream in = PatchMaker.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(config.getProperty("android_resource_apk")));
    }

    /** An APK of the app's package: the build's manifest and resources, and the given classes.dex. */
    static byte[] apkWith(String dex, String asset) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(hostApk()));
             java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(bytes)) {
            // Copies every entry; a fixed time keeps the copies' headers independent of when the
            // test runs.
            for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                java.util.zip.ZipEntry copy = new java.util.zip.ZipEntry(e.getName());
                copy.setTime(0);
                // ZipOutputStream needs the CRC and both sizes up front for a stored entry, so
                // they are computed from the data; other entries are deflated and get those values
                // in a trailing data descriptor.
                if (e.getMethod() == java.util.zip.ZipEntry.STORED) {
                    java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                    crc.update(data);
                    copy.setMethod(java.util.zip.ZipEntry.STORED);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
            }
            java.util.zip.ZipEntry classes = new java.util.zip.ZipEntry("classes.dex");
            classes.setTime(0);
            out.putNextEntry(classes);
            // The dex is plain UTF-8 text, deflated like the other added entries.
            out.write(dex.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // With a null asset the APK has no assets/notes.txt.
            if (asset != null) {
                java.util.zip.ZipEntry added = new java.util.zip.ZipEntry("assets/notes.txt");
                added.setTime(0);
                out.putNextEntry(added);
                out.write(asset.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Numbered lines: lines("x", 2) returns x0 and x1, each followed by a newline.
     */
    static String lines(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(s).append(i).append('\n');
        return sb.toString();
    }

    static byte[] make(byte[] oldApk, byte[] newApk, String packageName) throws Exception {
        Map<String, Entry> olds = entries(oldApk), news = entries(newApk);
        List<Entry> diffNew = new ArrayList<>(), diffOld = new ArrayList<>();
        Map<Entry, Integer> types = new LinkedHashMap<>();
        for (Entry e : news.values()) {
            Entry o = olds.get(e.name);
            // An entry whose method, compressed size and stored bytes match the same-named old
            // entry is type 2 and is taken from the old APK.
            if (o != null && sameBytes(oldApk, o, newApk, e)) {
                types.put(e, 2);
            } else if (o != null && e.method == 8 && (e.flags & 8) == 8) {
                types.put(e, 3);
                diffNew.add(e);
                diffOld.add(o);
            } else {
                types.put(e, 1);
            }
        }
        int oldEntrySize = 0;
        // Total inflated size of the old entries used by the diff, written into the header below.
        for (Entry o : diffOld) oldEntrySize += o.uncompressedSize;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // These six writes are constants, so the first 74 bytes of every patch are the same: three
        // shorts, two zero-filled 32-byte fields and an int.
        out.writeShort(0xF0F0);
        out.writeShort(1);
        out.writeShort(64);
        out.write(new byte[32]);
        out.write(new byte[32]);
        out.writeInt(1);
        // The package name goes in as UTF-8 with a 16-bit length before it, then a zero short.
        byte[] pkg = packageName.getBytes(StandardCharsets.UTF_8);
        out.writeShort(pkg.length);
        out.write(pkg);
        out.writeShort(0);
        // Entry count of the new APK, its byte length, the number of diffed pairs and the old
        // total from above, then a zero byte.
        out.writeInt(news.size());
        out.writeInt(newApk.length);
        out.writeInt(diffNew.size());
        out.writeInt(oldEntrySize);
        out.writeByte(0);
        // Old and new descriptions of the diffed pairs follow as two lists in the same order, each
        // record 13 bytes: data offset, method byte, compressed and uncompressed size.
        for (Entry o : diffOld) {
            out.writeInt(o.dataOffset);
            out.writeByte(o.method);
            out.writeInt(o.compressedSize);
            out.writeInt(o.uncompressedSize);
        }
        for (Entry e : diffNew) {
            out.writeInt(e.dataOffset);
            out.writeByte(e.method);
            out.writeInt(e.compressedSize);
            out.writeInt(e.uncompressedSize);
        }
        ByteArrayOutputStream diff = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(diff);
        // Position in the old data, which the diff addresses as the inflated old entries laid end
        // to end in diffOld order; after the loop it equals oldEntrySize.
        int oldStart = 0;
        for (int i = 0; i < diffNew.size(); i++) {
            byte[] now = inflate(newApk, diffNew.get(i)), was = inflate(oldApk, diffOld.get(i));
            // Each pair gets one triple (bytes to add, bytes to copy raw, old bytes to skip) and
            // its data. For 100 old bytes and 120 new: common 100, extra 20, skip 0; for 120 old
            // and 100 new: common 100, extra 0, skip 20, which moves the old position to the next
            // entry's start.
            int common = Math.min(now.length, was.length);
            int nextOldStart = oldStart + was.length;
            d.writeInt(common);
            d.writeInt(now.length - common);
            d.writeInt(nextOldStart - (oldStart + common));
            // Byte-wise difference kept to its low 8 bits, so old plus difference modulo 256 gives
            // the new byte; equal stretches become zeros.
            for (int k = 0; k < common; k++) d.writeByte(now[k] - was[k]);
            // The new entry's bytes beyond the old length go in unchanged.
            d.write(now, common, now.length - common);
            oldStart = nextOldStart;
        }
        // The diff block is written with its byte length in front.
        out.writeInt(diff.size());
        diff.writeTo(out);
        for (Entry e : news.values()) {
            // Each new entry's local header is copied as is; for a data-descriptor entry the 16
            // bytes after its data (signature, CRC and two sizes as ZipOutputStream writes them)
            // follow.
            out.write(newApk, e.headerOffset, e.headerLength);
            if ((e.flags & 8) == 8) out.write(newApk, e.dataOffset + e.compressedSize, 16);
            int type = types.get(e);
            out.writeByte(type);
            // A copied entry points at the old entry's data by offset and compressed size; a
            // diffed entry adds nothing here, its data coming from the diff block.
            if (type == 2) {
                Entry o = olds.get(e.name);
                out.writeInt(o.dataOffset);
                out.writeInt(o.compressedSize);
            }
            // A carried entry's compressed bytes are embedded whole.
            if (type == 1) out.write(newApk, e.dataOffset, e.compressedSize);
        }
        // The new central directory and end record close the patch, copied byte for byte.
        out.write(newApk, cdOffset(newApk), newApk.length - cdOffset(newApk));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer before the bytes are read out.
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            bytes.writeTo(gz);
        }
        return zipped.toByteArray();
    }

    private static boolean sameBytes(byte[] a, Entry ea, byte[] b, Entry eb) {
        // Method and compressed size are compared first, so the byte loop reads the same length
        // from both arrays.
        if (ea.compressedSize != eb.compressedSize || ea.method != eb.method) return false;
        for (int i = 0; i < ea.compressedSize; i++) if (a[ea.dataOffset + i] != b[eb.dataOffset + i]) return false;
        return true;
    }

    private static byte[] inflate(byte[] apk, Entry e) throws Exception {
        // Stored data is already the entry's content.
        if (e.method == 0) return java.util.Arrays.copyOfRange(apk, e.dataOffset, e.dataOffset + e.compressedSize);
        // nowrap mode, because ZIP entries hold raw deflate data without a zlib header.
        Inflater inflater = new Inflater(true);
        inflater.setInput(apk, e.dataOffset, e.compressedSize);
        byte[] out = new byte[e.uncompressedSize];
        int n = 0;
        while (n < out.length) n += inflater.inflate(out, n, out.length - n);
        inflater.end();
        return out;
    }

    private static int cdOffset(byte[] apk) {
        ByteBuffer b = ByteBuffer.wrap(apk).order(ByteOrder.LITTLE_ENDIAN);
        // Scans back from the last place a 22-byte end-of-central-directory record can start, so a
        // trailing comment is skipped; offset 16 of that record holds the central directory's
        // start.
        for (int i = apk.length - 22; i >= 0; i--) if (b.getInt(i) == 0x06054b50) return b.getInt(i + 16);
        throw new IllegalArgumentException("no end record");
    }

    /** Entries in central-directory order, with their local header and data positions. */
    private static Map<String, Entry> entries(byte[] apk) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(apk).order(ByteOrder.LITTLE_ENDIAN);
        Map<String, Entry> entries = new LinkedHashMap<>();
        int at = cdOffset(apk);
        // Walks central directory headers while the next four bytes carry their signature.
        while (b.getInt(at) == 0x02014b50) {
            Entry e = new Entry();
            e.flags = b.getShort(at + 8) & 0xffff;
            e.method = b.getShort(at + 10) & 0xffff;
            e.compressedSize = b.getInt(at + 20);
            e.uncompressedSize = b.getInt(at + 24);
            // Unsigned lengths of name, extra field and comment; with the 46-byte fixed part they
            // give the step to the next header.
            int nameLength = b.getShort(at + 28) & 0xffff, extra = b.getShort(at + 30) & 0xffff, comment = b.getShort(at + 32) & 0xffff;
            e.headerOffset = b.getInt(at + 42);
            e.name = new String(apk, at + 46, nameLength, StandardCharsets.UTF_8);
            // The local header's own name and extra lengths are used because its extra field can
            // differ from the central one; for a 10-byte name and no extra, data starts 40 bytes
            // after the header.
            int localName = b.getShort(e.headerOffset + 26) & 0xffff, localExtra = b.getShort(e.headerOffset + 28) & 0xffff;
            e.headerLength = 30 + localName + localExtra;
            e.dataOffset = e.headerOffset + e.headerLength;
            // A name seen twice keeps the later header but the first one's place in the map's
            // order.
            entries.put(e.name, e);
            at += 46 + nameLength + extra + comment;
        }
        return entries;
    }
}
