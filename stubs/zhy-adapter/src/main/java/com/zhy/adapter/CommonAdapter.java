// Stand-in for the unserved com.zhy base-rvadapter library (the app's flattened com.zhy.adapter copy):
// only the members this app calls.
package com.zhy.adapter;

import android.content.Context;

import com.zhy.adapter.base.ItemViewDelegate;
import com.zhy.adapter.base.ViewHolder;

import java.util.List;

/** A single-layout adapter: every row inflates {@code layoutId} and is bound by {@link #convert}. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    public abstract void convert(ViewHolder holder, T t, int position);
}
