/*
 * Exposes the views of the mail_activity_main layout as public final fields: a DrawerLayout, two
 * FrameLayouts, a bottom navigator and two included layouts. Static factories inflate the layout
 * or bind an existing view of it. The included mail_menu and mail_status_layout appear as nested
 * bindings (menu and statusLayout) rather than plain views, so their own views are reached through
 * those objects. As in the sibling bindings, the overloads without a component supply the default
 * component and delegate to the Object-component forms.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zl.module.mail.R;

public abstract class MailActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigator;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final MailMenuBinding menu;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final MailStatusLayoutBinding statusLayout;

    /**
     * menu and statusLayout are child bindings that MailActivityMainBindingImpl registers as
     * contained, so they must already be built from the included layouts when passed here. That
     * class passes 2 for _localFieldCount, one slot per child.
     */
    protected MailActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavigationView bottomNavigator, FrameLayout container, DrawerLayout drawerLayout,
            MailMenuBinding menu, FrameLayout rootLayout, MailStatusLayoutBinding statusLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigator = bottomNavigator;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.menu = menu;
        this.rootLayout = rootLayout;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static MailActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the library mapper keyed by R.layout.mail_activity_main, and the
        // resulting binding also wires up both included layouts.
        return ViewDataBinding.<MailActivityMainBinding>inflateInternal(inflater, R.layout.mail_activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static MailActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a detached tree; the caller adds getRoot(), the DrawerLayout, to the window.
        return ViewDataBinding.<MailActivityMainBinding>inflateInternal(inflater, R.layout.mail_activity_main, null, false, component);
    }

    @NonNull
    public static MailActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the DrawerLayout root inflated from this layout.
        return (MailActivityMainBinding)bind(component, view, R.layout.mail_activity_main);
    }
}
