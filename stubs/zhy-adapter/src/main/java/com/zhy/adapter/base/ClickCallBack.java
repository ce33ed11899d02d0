// Stand-in for the unserved com.zhy base-rvadapter library (the app's flattened com.zhy.adapter copy):
// only the members this app calls.
package com.zhy.adapter.base;

import android.view.View;

/** Callback for clicks on a view inside a row, with the row's position. */
public interface ClickCallBack {
    void onItemViewClick(View v, int position);

    void onItemLongClick(View v, int position);
}
