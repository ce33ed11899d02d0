// Stand-in for the unserved com.zhy base-rvadapter library (the app's flattened com.zhy.adapter copy):
// only the members this app calls.
package com.zhy.adapter.base;

import java.util.List;

/** Binds one view type of a {@link com.zhy.adapter.MultiItemTypeAdapter}. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

    /** Partial rebind with RecyclerView payloads; by default a full bind. */
    default void convert(ViewHolder holder, T t, int position, List<Object> payloads) {
        convert(holder, t, position);
    }
}
