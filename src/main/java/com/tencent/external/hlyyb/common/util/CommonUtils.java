package com.tencent.external.hlyyb.common.util;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Small helpers of the scheduling library. */
public class CommonUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(byte[] b) {
        return b == null || b.length == 0;
    }

    /** Escapes a value for a comma-separated report line. */
    public static String escape(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** The URL for a report: its host and path only when isReplace (no query). */
    public static String formatUrl(String url, boolean isReplace) {
        if (url == null) return "";
        if (!isReplace) return url;
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }

    public static Object getRequestOption() {
        return null;
    }
}
