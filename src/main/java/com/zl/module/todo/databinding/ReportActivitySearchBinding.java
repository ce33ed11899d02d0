/*
 * Declares typed references to the eight views of the report_activity_search layout and the static
 * ways to create or attach them. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, the bind overloads wrap a view that has already been inflated, and
 * overloads without a component argument fill it from DataBindingUtil.getDefaultComponent(). The
 * protected constructor only stores the views it is handed, so a subclass has to find them and
 * pass them in parameter order.
 */
package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.todo.R;

public abstract class ReportActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.EditText edtSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    @NonNull
    public final android.widget.TextView txtDesc;
    @NonNull
    public final android.widget.TextView txtResultCount;

    /**
     * _localFieldCount goes unchanged to the base class as the number of observable fields it
     * tracks; each view argument is stored in the final field of the same name.
     */
    protected ReportActivitySearchBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull final android.widget.TextView btnCancel
        , @NonNull final android.widget.ImageView clearIcon
        , @NonNull final android.widget.EditText edtSearch
        , @NonNull final androidx.recyclerview.widget.RecyclerView rcyList
        , @NonNull final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , @NonNull final android.widget.LinearLayout statusLayout
        , @NonNull final android.widget.TextView txtDesc
        , @NonNull final android.widget.TextView txtResultCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.clearIcon = clearIcon;
        this.edtSearch = edtSearch;
        this.rcyList = rcyList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusLayout = statusLayout;
        this.txtDesc = txtDesc;
        this.txtResultCount = txtResultCount;
    }
    @NonNull
    public static ReportActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the new tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportActivitySearchBinding>inflateInternal(inflater, R.layout.report_activity_search, root, attachToRoot, component);
    }
    @NonNull
    public static ReportActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent returns a detached tree, so layout parameters on the layout's root element
        // are not applied.
        return ViewDataBinding.<ReportActivitySearchBinding>inflateInternal(inflater, R.layout.report_activity_search, null, false, component);
    }
    public static ReportActivitySearchBinding bind(@NonNull View view) {
        // The default component is whichever one DataBindingUtil holds at call time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that view belongs to the report_activity_search layout.
        return (ReportActivitySearchBinding)bind(component, view, R.layout.report_activity_search);
    }
}
