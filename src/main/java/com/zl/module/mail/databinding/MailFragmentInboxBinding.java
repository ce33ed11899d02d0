/*
 * Declares the inbox fragment's binding type, which holds the binding of its included common list
 * layout. It offers two ways to get a binding: inflate builds the tree from mail_fragment_inbox,
 * and bind wraps a tree that was already inflated. Overloads without a component use
 * DataBindingUtil's default and delegate to the deprecated ones.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

/**
 * Binding for mail_fragment_inbox. Its only field is the binding of the included common list
 * layout.
 */
@SuppressWarnings("unchecked")
public abstract class MailFragmentInboxBinding extends ViewDataBinding {

    @NonNull
    public final MailFragmentListCommonBinding common;

    /**
     * common is set once from the binding a subclass resolves for the include, and it is never
     * replaced.
     */
    protected MailFragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MailFragmentListCommonBinding common
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.common = common;
    }

    @NonNull
    public static MailFragmentInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root provides layout params. The tree is added to it only if attachToRoot is
        // true.
        return ViewDataBinding.<MailFragmentInboxBinding>inflateInternal(inflater, R.layout.mail_fragment_inbox, root, attachToRoot, component);
    }
    @NonNull
    public static MailFragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached and gets no parent layout params.
        return ViewDataBinding.<MailFragmentInboxBinding>inflateInternal(inflater, R.layout.mail_fragment_inbox, null, false, component);
    }
    @NonNull
    public static MailFragmentInboxBinding bind(@NonNull View view) {
        // Builds the binding for an existing root view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentInboxBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of mail_fragment_inbox for the cast to hold.
        return (MailFragmentInboxBinding)bind(component, view, R.layout.mail_fragment_inbox);
    }
}
