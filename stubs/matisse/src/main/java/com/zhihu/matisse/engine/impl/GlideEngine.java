// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse.engine.impl;

import android.widget.ImageView;
import android.net.Uri;
import com.bumptech.glide.Glide;

/** Loads the picker's thumbnails (images and video frames) through Glide. */
public class GlideEngine {
    public void loadThumbnail(int resize, ImageView imageView, Uri uri) {
        Glide.with(imageView).asBitmap().load(uri).override(resize, resize).centerCrop().into(imageView);
    }
}
