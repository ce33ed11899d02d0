// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/** One MediaStore image or video. */
public class Item {
    public final long id;
    public final String mimeType;
    /** Bytes. */
    public final long size;
    /** Milliseconds, 0 for images. */
    public final long duration;
    /** The file path MediaStore reports, returned by Matisse.obtainPathResult. */
    public final String path;

    public Item(long id, String mimeType, long size, long duration, String path) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.path = path;
    }

    public Uri getContentUri() {
        Uri base = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(base, id);
    }

    public boolean isGif() { return "image/gif".equalsIgnoreCase(mimeType); }

    public boolean isVideo() { return mimeType != null && mimeType.startsWith("video/"); }
}
