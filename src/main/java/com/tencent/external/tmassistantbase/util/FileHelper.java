package com.tencent.external.tmassistantbase.util;

/** File helpers of the hot patch; the MD5 is MD5Util's. */
public class FileHelper {
    public static String getFileMd5(String path) {
        return MD5Util.getFileMd5(path);
    }

    /** The last path segment of a URL, without its query. */
    public static String getFileNameFromUrl(String url) {
        if (url == null) return null;
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
