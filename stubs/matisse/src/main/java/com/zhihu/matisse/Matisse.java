// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.zhihu.matisse.ui.MatisseActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Entry point: Matisse.from(activity).choose(types)...forResult(code), then obtain* on the result Intent. */
public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) { return new Matisse(activity); }

    public SelectionCreator choose(Set<MimeType> types) { return choose(types, true); }

    /** With mediaTypeExclusive the user can't mix images and videos in one selection. */
    public SelectionCreator choose(Set<MimeType> types, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, types, mediaTypeExclusive);
    }

    /**
     * Here and below, null data or a missing extra give an empty list; Matisse throws or returns
     * null.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> l = data == null ? null : data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return l == null ? new ArrayList<>() : l;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> l = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return l == null ? new ArrayList<>() : l;
    }

    /** The picker offers no "original image" switch, so this is always false. */
    public static boolean obtainOriginalState(Intent data) {
        return data != null && data.getBooleanExtra(MatisseActivity.EXTRA_RESULT_ORIGINAL_ENABLE, false);
    }
}
