/*
 * Holds the five identified views of the mail_fragment_result layout as final fields, and offers
 * inflate and bind entry points that produce a binding for that layout through ViewDataBinding.
 * Calls without a component use DataBindingUtil.getDefaultComponent(), and each deprecated
 * overload takes the component explicitly.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

@SuppressWarnings("unchecked")
public abstract class MailFragmentResultBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    @NonNull
    public final TextView txtDesc;
    @NonNull
    public final TextView txtResultCount;

    /**
     * Fields are assigned once, in parameter order. The subclass must pass the views in this same
     * order, rcyList first and txtResultCount last.
     */
    protected MailFragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcyList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , android.widget.LinearLayout statusLayout
        , TextView txtDesc
        , TextView txtResultCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcyList = rcyList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusLayout = statusLayout;
        this.txtDesc = txtDesc;
        this.txtResultCount = txtResultCount;
    }

    @NonNull
    public static MailFragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root still shapes the layout parameters of the inflated root
        // view but does not receive it.
        return ViewDataBinding.<MailFragmentResultBinding>inflateInternal(inflater, R.layout.mail_fragment_result, root, attachToRoot, component);
    }
    @NonNull
    public static MailFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root view stands alone, and the caller must add it to a
        // container.
        return ViewDataBinding.<MailFragmentResultBinding>inflateInternal(inflater, R.layout.mail_fragment_result, null, false, component);
    }
    @NonNull
    public static MailFragmentResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a mail_fragment_result tree; the cast narrows the
        // returned ViewDataBinding.
        return (MailFragmentResultBinding)bind(component, view, R.layout.mail_fragment_result);
    }
}
