// Stand-in for the unserved Matisse library: only the members this app calls.
package com.zhihu.matisse.filter;

import android.content.Context;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import java.util.Set;

/** A rule the picker checks before it selects an item; a non-null cause refuses the item. */
public abstract class Filter {
    public static final int K = 1024;

    /** The MIME types this filter checks; other items pass untouched. */
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        if (item == null) return false;
        for (MimeType type : constraintTypes()) if (type.matches(item.mimeType)) return true;
        return false;
    }
}
