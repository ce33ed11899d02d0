/*
 * Exposes the views of the mail_activity_message_notice_list layout as public final fields. These
 * are a toolbar, a RadioGroup rgType, five RadioButtons, a description text, a SmartRefreshLayout
 * with a RecyclerView, and a status layout. Static factories inflate the layout or bind an
 * existing view of it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the Object-component forms. Those pass the
 * layout id to ViewDataBinding, so the library picks and builds the concrete binding that calls
 * the protected constructor.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

public abstract class MailActivityMessageNoticeListBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton rbAll;

    @NonNull
    public final RadioButton rbApprove;

    @NonNull
    public final RadioButton rbMail;

    @NonNull
    public final RadioButton rbNotice;

    @NonNull
    public final RadioButton rbSystem;

    @NonNull
    public final RecyclerView rcyList;

    @NonNull
    public final RadioGroup rgType;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final CommonToolbar topBar;

    @NonNull
    public final TextView txtDesc;

    /**
     * Each view argument is stored as is in the matching field. Callers must keep this order,
     * since the five RadioButtons share a type and a swap would compile but point fields at the
     * wrong views.
     */
    protected MailActivityMessageNoticeListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RadioButton rbAll, RadioButton rbApprove, RadioButton rbMail,
            RadioButton rbNotice, RadioButton rbSystem, RecyclerView rcyList, RadioGroup rgType,
            SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, CommonToolbar topBar,
            TextView txtDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbAll = rbAll;
        this.rbApprove = rbApprove;
        this.rbMail = rbMail;
        this.rbNotice = rbNotice;
        this.rbSystem = rbSystem;
        this.rcyList = rcyList;
        this.rgType = rgType;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusLayout = statusLayout;
        this.topBar = topBar;
        this.txtDesc = txtDesc;
    }

    @NonNull
    public static MailActivityMessageNoticeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument form called with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityMessageNoticeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true with a non-null root adds the tree to root; with it false, root only
        // supplies layout params.
        return ViewDataBinding.<MailActivityMessageNoticeListBinding>inflateInternal(inflater, R.layout.mail_activity_message_notice_list, root, attachToRoot, component);
    }

    @NonNull
    public static MailActivityMessageNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityMessageNoticeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached and its XML
        // layout params are ignored.
        return ViewDataBinding.<MailActivityMessageNoticeListBinding>inflateInternal(inflater, R.layout.mail_activity_message_notice_list, null, false, component);
    }

    @NonNull
    public static MailActivityMessageNoticeListBinding bind(@NonNull View view) {
        // Wraps an existing tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityMessageNoticeListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be a root inflated from this layout; the cast relies on the layout id
        // resolving to this binding type.
        return (MailActivityMessageNoticeListBinding)bind(component, view, R.layout.mail_activity_message_notice_list);
    }
}
