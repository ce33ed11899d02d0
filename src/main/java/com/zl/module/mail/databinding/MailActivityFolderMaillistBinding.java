/*
 * Exposes the views of the mail_activity_folder_maillist layout as public final fields, and
 * supplies static factories that either inflate that layout or wrap a view already inflated from
 * it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * their Object-component counterparts. Those hand the layout id to ViewDataBinding.inflateInternal
 * or bind, so every path ends with the library choosing the concrete binding class for this
 * layout. That class finds the views and passes them to the protected constructor, so callers
 * reach the app bar, refresh layout, list, loading overlay and write button without findViewById.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

public abstract class MailActivityFolderMaillistBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FloatingActionButton btnWriteMail;

    @NonNull
    public final LottieAnimationView loadingView;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final RecyclerView rcyList;

    @NonNull
    public final ClassicsFooter refreshFooter;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final CommonToolbar topbar;

    @NonNull
    public final TextView txtLoadingText;

    @NonNull
    public final TextView txtMailAccount;

    /**
     * Only a subclass can call this, and it must pass views already located in the root tree, in
     * this parameter order. _localFieldCount is how many observable slots ViewDataBinding tracks;
     * MailActivityFolderMaillistBindingImpl passes 0.
     */
    protected MailActivityFolderMaillistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, FloatingActionButton btnWriteMail, LottieAnimationView loadingView,
            LinearLayout mainContent, RecyclerView rcyList, ClassicsFooter refreshFooter,
            ClassicsHeader refreshHeader, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout,
            CommonToolbar topbar, TextView txtLoadingText, TextView txtMailAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnWriteMail = btnWriteMail;
        this.loadingView = loadingView;
        this.mainContent = mainContent;
        this.rcyList = rcyList;
        this.refreshFooter = refreshFooter;
        this.refreshHeader = refreshHeader;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusLayout = statusLayout;
        this.topbar = topbar;
        this.txtLoadingText = txtLoadingText;
        this.txtMailAccount = txtMailAccount;
    }

    @NonNull
    public static MailActivityFolderMaillistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component; with a non-null root and
        // attachToRoot true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityFolderMaillistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the return type, while the layout id is what selects
        // which binding class is built.
        return ViewDataBinding.<MailActivityFolderMaillistBinding>inflateInternal(inflater, R.layout.mail_activity_folder_maillist, root, attachToRoot, component);
    }

    @NonNull
    public static MailActivityFolderMaillistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityFolderMaillistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the returned root detached, so the caller
        // must add getRoot() to the window or a container itself.
        return ViewDataBinding.<MailActivityFolderMaillistBinding>inflateInternal(inflater, R.layout.mail_activity_folder_maillist, null, false, component);
    }

    @NonNull
    public static MailActivityFolderMaillistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static MailActivityFolderMaillistBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a tree inflated from this layout, because the layout id is
        // passed to the lookup and the cast assumes the result is this type.
        return (MailActivityFolderMaillistBinding)bind(component, view, R.layout.mail_activity_folder_maillist);
    }
}
