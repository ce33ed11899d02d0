/*
 * Finds the end-of-central-directory record in both APKs, reads the source's trailing comment, and
 * rewrites the target's record to carry it. Any exception, such as a missing file, gives false.
 */
package com.tencent.external.tmselfupdatesdk.util;

import com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil;

import java.io.RandomAccessFile;

/** Copies the zip comment (where the channel id is written) of the installed APK onto a downloaded one. */
public class ApkCommentUtil {
    public static boolean copyComment(String fromApk, String toApk) {
        try (RandomAccessFile from = new RandomAccessFile(fromApk, "r");
             RandomAccessFile to = new RandomAccessFile(toApk, "rw")) {
            long fromEocd = ApkFileUtil.findEocd(from), toEocd = ApkFileUtil.findEocd(to);
            if (fromEocd < 0 || toEocd < 0) return false;
            // The record is 22 bytes long and its comment follows it, so a 1000-byte file with the
            // record at 970 has an 8-byte comment.
            byte[] comment = new byte[(int) (from.length() - fromEocd - 22)];
            from.seek(fromEocd + 22);
            from.readFully(comment);
            to.seek(toEocd + 20);
            // The comment length sits at offset 20 of the record, low byte first.
            to.write(comment.length & 0xff);
            to.write(comment.length >> 8 & 0xff);
            to.write(comment);
            // Truncates the target so that a longer old comment leaves no bytes behind.
            to.setLength(toEocd + 22 + comment.length);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
