/*
 * Declares the typed view fields for the mail_fragment_personal layout, plus static entry points
 * that turn that layout into a binding. The inflate overloads build the layout, either under a
 * parent or with no parent and unattached. The bind overloads wrap a view tree that was already
 * built from the layout. Both paths end in ViewDataBinding, which creates the concrete binding
 * that fills these fields, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.mail.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class MailFragmentPersonalBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout btnFeedback;
    @NonNull
    public final FrameLayout btnMsgCenter;
    @NonNull
    public final FrameLayout btnSettings;
    @NonNull
    public final RelativeLayout editLayout;
    @NonNull
    public final CircleImageView imgAvatar;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final RoundTextView txtUserType;
    @NonNull
    public final View unreadTip;

    /**
     * Each argument is stored once in a final field. The subclass passes views in this parameter
     * order, so reordering the parameters would swap which view lands in which field.
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields it
     * tracks.
     */
    protected MailFragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout btnFeedback
        , FrameLayout btnMsgCenter
        , FrameLayout btnSettings
        , RelativeLayout editLayout
        , CircleImageView imgAvatar
        , TextView txtName
        , RoundTextView txtUserType
        , View unreadTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFeedback = btnFeedback;
        this.btnMsgCenter = btnMsgCenter;
        this.btnSettings = btnSettings;
        this.editLayout = editLayout;
        this.imgAvatar = imgAvatar;
        this.txtName = txtName;
        this.txtUserType = txtUserType;
        this.unreadTip = unreadTip;
    }

    @NonNull
    public static MailFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is true, the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.mail_fragment_personal and returns its binding; root still supplies
        // layout parameters when attachToRoot is false.
        return ViewDataBinding.<MailFragmentPersonalBinding>inflateInternal(inflater, R.layout.mail_fragment_personal, root, attachToRoot, component);
    }
    @NonNull
    public static MailFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root view is not attached and its layout
        // attributes have no parent to resolve against until it is added somewhere.
        return ViewDataBinding.<MailFragmentPersonalBinding>inflateInternal(inflater, R.layout.mail_fragment_personal, null, false, component);
    }
    @NonNull
    public static MailFragmentPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentPersonalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from mail_fragment_personal; the cast
        // narrows the ViewDataBinding that bind returns for that layout id.
        return (MailFragmentPersonalBinding)bind(component, view, R.layout.mail_fragment_personal);
    }
}
