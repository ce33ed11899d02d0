/*
 * Declares typed references to the four views of the report_fragment_list layout and the static
 * ways to obtain them. The inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal, the bind overloads attach to an existing view, and the variants
 * without a component use DataBindingUtil.getDefaultComponent(). The constructor only stores what
 * a subclass passes in.
 */
package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.todo.R;

public abstract class ReportFragmentListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    @NonNull
    public final android.widget.TextView txtDesc;

    /**
     * The base class gets _localFieldCount unchanged; the four views are stored as given, in
     * parameter order.
     */
    protected ReportFragmentListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull final androidx.recyclerview.widget.RecyclerView rcyList
        , @NonNull final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , @NonNull final android.widget.LinearLayout statusLayout
        , @NonNull final android.widget.TextView txtDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcyList = rcyList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusLayout = statusLayout;
        this.txtDesc = txtDesc;
    }
    @NonNull
    public static ReportFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new tree stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportFragmentListBinding>inflateInternal(inflater, R.layout.report_fragment_list, root, attachToRoot, component);
    }
    @NonNull
    public static ReportFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree is returned detached and without parent-derived layout
        // parameters.
        return ViewDataBinding.<ReportFragmentListBinding>inflateInternal(inflater, R.layout.report_fragment_list, null, false, component);
    }
    public static ReportFragmentListBinding bind(@NonNull View view) {
        // The default component is the one DataBindingUtil holds at call time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that view was inflated from report_fragment_list.
        return (ReportFragmentListBinding)bind(component, view, R.layout.report_fragment_list);
    }
}
