/*
 * File helpers that take path strings. delete counts an absent file as deleted, and rename clears
 * the destination before it moves the source. createFile makes the parent folders and then fixes
 * the file's length exactly. Results come straight from java.io.File and RandomAccessFile, so a
 * failure shows up as false or as an IOException.
 */
package com.tencent.external.yybsdk.apkpatch.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** File helpers of the patch engine. */
public class FileUtil {
    public static boolean delete(String path) {
        if (path == null) return false;
        File file = new File(path);
        // A missing file returns true, the same as a successful delete, while a null path returns
        // false.
        return !file.exists() || file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean rename(String from, String to) {
        File target = new File(to);
        // File.renameTo does not replace an existing target on every platform, so an old
        // destination is removed first.
        if (target.exists()) target.delete();
        return new File(from).renameTo(target);
    }

    /** Creates (or resizes) the file to the given length, creating its folder. */
    public static void createFile(String path, long length) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength both extends and truncates, so a longer file that already exists is cut
            // down to the requested length.
            raf.setLength(length);
        }
    }
}
