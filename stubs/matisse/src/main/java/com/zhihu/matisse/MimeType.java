// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** The media types the picker can list, each with the MIME names MediaStore may report for it. */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp", "image/bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"), MKV("video/x-matroska"), WEBM("video/webm"), TS("video/mp2ts"),
    AVI("video/avi", "video/x-msvideo");

    private final String[] names;

    MimeType(String... names) {
        this.names = names;
    }

    public boolean matches(String mimeType) {
        for (String n : names) if (n.equalsIgnoreCase(mimeType)) return true;
        return false;
    }

    public static Set<MimeType> ofImage() { return EnumSet.range(JPEG, WEBP); }

    public static Set<MimeType> ofVideo() { return EnumSet.range(MPEG, AVI); }

    public static Set<MimeType> ofAll() { return EnumSet.allOf(MimeType.class); }
}
