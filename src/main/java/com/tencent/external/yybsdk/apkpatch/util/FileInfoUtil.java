package com.tencent.external.yybsdk.apkpatch.util;

import java.io.File;

/** A one-line description of a file for the statistics: its size and modification time, or that it is missing. */
public class FileInfoUtil {
    public static String describeFile(String path) {
        if (path == null) return "null";
        File file = new File(path);
        // Size first, then modification time in milliseconds since the epoch, joined by a comma.
        return file.exists() ? file.length() + "," + file.lastModified() : "missing";
    }
}
