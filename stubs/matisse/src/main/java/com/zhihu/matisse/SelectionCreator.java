// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The picker's settings. forResult makes them the current ones (filters can't travel in an Intent)
 * and starts MatisseActivity, which reads the public fields.
 */
public final class SelectionCreator {
    public static SelectionCreator current;
    private Matisse matisse;
    public final Set<MimeType> mimeTypes;
    public final boolean mediaTypeExclusive;
    public final List<Filter> filters = new ArrayList<>();
    public boolean countable, showPreview = true;
    public int maxSelectable = 1, gridExpectedSize, orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public GlideEngine imageEngine = new GlideEngine();

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    /** Numbers the picked thumbnails in pick order instead of ticking them. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /**
     * Values below 1 become 1 here; Matisse throws IllegalArgumentException.
     */
    public SelectionCreator maxSelectable(int max) {
        maxSelectable = Math.max(1, max);
        return this;
    }

    /**
     * A null filter is kept here; Matisse throws IllegalArgumentException.
     */
    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    /** Wanted thumbnail width in pixels; the grid takes as many columns as fit. */
    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Thumbnails are decoded at this fraction of the cell width. */
    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** With preview on, a long press opens the item in the device's viewer. */
    public SelectionCreator showPreview(boolean show) {
        showPreview = show;
        return this;
    }

    /** The picker has no toolbar to hide while previewing; kept for the callers. */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) { return this; }

    public void forResult(int requestCode) {
        current = this;
        Activity activity = matisse.activity;
        matisse = null; // current outlives the calling screen: don't hold on to it
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
