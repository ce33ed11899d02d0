/*
 * Exposes the views of the mail_fragment_search_result_empty layout as final fields: a status
 * image, a description text and six RoundTextView views. Static inflate and bind methods build the
 * binding through ViewDataBinding. Each pair of overloads shares one path: the short form adds
 * DataBindingUtil.getDefaultComponent() and calls the deprecated form, which names the layout id.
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
public abstract class MailFragmentSearchResultEmptyBinding extends ViewDataBinding {

    /**
     * The six RoundTextView fields share one type, so only parameter position tells them apart in
     * the constructor.
     */
    @NonNull
    public final com.flyco.roundview.RoundTextView btnAttachmentSearch;
    @NonNull
    public final com.flyco.roundview.RoundTextView btnGlobalSearch;
    @NonNull
    public final com.flyco.roundview.RoundTextView btnReceiverSearch;
    @NonNull
    public final com.flyco.roundview.RoundTextView btnSenderSearch;
    @NonNull
    public final com.flyco.roundview.RoundTextView btnSubjectSearch;
    @NonNull
    public final com.flyco.roundview.RoundTextView btnTextSearch;
    @NonNull
    public final android.widget.ImageView imgStatus;
    @NonNull
    public final TextView txtDesc;

    /**
     * Parameters are in alphabetical order of field name, which differs from the slot order in the
     * subclass's id table. The subclass must therefore cast each slot and pass it at the matching
     * position.
     */
    protected MailFragmentSearchResultEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.flyco.roundview.RoundTextView btnAttachmentSearch
        , com.flyco.roundview.RoundTextView btnGlobalSearch
        , com.flyco.roundview.RoundTextView btnReceiverSearch
        , com.flyco.roundview.RoundTextView btnSenderSearch
        , com.flyco.roundview.RoundTextView btnSubjectSearch
        , com.flyco.roundview.RoundTextView btnTextSearch
        , android.widget.ImageView imgStatus
        , TextView txtDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAttachmentSearch = btnAttachmentSearch;
        this.btnGlobalSearch = btnGlobalSearch;
        this.btnReceiverSearch = btnReceiverSearch;
        this.btnSenderSearch = btnSenderSearch;
        this.btnSubjectSearch = btnSubjectSearch;
        this.btnTextSearch = btnTextSearch;
        this.imgStatus = imgStatus;
        this.txtDesc = txtDesc;
    }

    @NonNull
    public static MailFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether root receives the
        // inflated tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.mail_fragment_search_result_empty; root lends layout parameters even
        // when the tree is not attached to it.
        return ViewDataBinding.<MailFragmentSearchResultEmptyBinding>inflateInternal(inflater, R.layout.mail_fragment_search_result_empty, root, attachToRoot, component);
    }
    @NonNull
    public static MailFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return ViewDataBinding.<MailFragmentSearchResultEmptyBinding>inflateInternal(inflater, R.layout.mail_fragment_search_result_empty, null, false, component);
    }
    @NonNull
    public static MailFragmentSearchResultEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MailFragmentSearchResultEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from mail_fragment_search_result_empty, because the layout id passed
        // here selects the binding type that the cast expects.
        return (MailFragmentSearchResultEmptyBinding)bind(component, view, R.layout.mail_fragment_search_result_empty);
    }
}
