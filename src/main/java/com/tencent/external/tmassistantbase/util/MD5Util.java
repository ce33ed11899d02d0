/*
 * Computes a file's MD5 by streaming it in 8 KB chunks and renders the 16-byte digest as 32
 * lower-case hex characters.
 */
package com.tencent.external.tmassistantbase.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 of a file as lower-case hex, null when it can't be read. */
public class MD5Util {
    public static String getFileMd5(String path) {
        if (path == null) return null;
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            return toHex(md.digest());
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, yields null instead of an
            // exception.
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xff keeps negative bytes positive, so byte -1 prints as "ff".
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
