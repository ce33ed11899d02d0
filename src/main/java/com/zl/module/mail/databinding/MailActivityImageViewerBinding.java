/*
 * Exposes the back button, menu button, title text and SubsamplingScaleImageView of the
 * mail_activity_image_viewer layout as public final fields. Static factories either inflate that
 * layout or bind a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the Object-component forms. Those pass the
 * layout id to ViewDataBinding so the library builds the concrete binding, which then calls the
 * protected constructor.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zl.module.mail.R;

public abstract class MailActivityImageViewerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnMenu;

    @NonNull
    public final SubsamplingScaleImageView scaleImageView;

    @NonNull
    public final TextView txtTitle;

    /**
     * Subclasses pass the four views in this order after locating them.
     * MailActivityImageViewerBindingImpl passes 0 local fields, because nothing in the layout is
     * observed.
     */
    protected MailActivityImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack, ImageView btnMenu, SubsamplingScaleImageView scaleImageView, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnMenu = btnMenu;
        this.scaleImageView = scaleImageView;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static MailActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true with a non-null root adds the inflated tree to root; with it false,
        // root only supplies layout params.
        return ViewDataBinding.<MailActivityImageViewerBinding>inflateInternal(inflater, R.layout.mail_activity_image_viewer, root, attachToRoot, component);
    }

    @NonNull
    public static MailActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's XML layout params are ignored and the caller attaches
        // getRoot() itself.
        return ViewDataBinding.<MailActivityImageViewerBinding>inflateInternal(inflater, R.layout.mail_activity_image_viewer, null, false, component);
    }

    @NonNull
    public static MailActivityImageViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityImageViewerBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a tree inflated from this layout; the cast relies on the layout id
        // resolving to this binding type.
        return (MailActivityImageViewerBinding)bind(component, view, R.layout.mail_activity_image_viewer);
    }
}
