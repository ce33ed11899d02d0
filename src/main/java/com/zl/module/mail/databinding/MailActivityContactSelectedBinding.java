/*
 * Exposes the views of the mail_activity_contact_selected layout as typed, final public fields:
 * toolbar buttons and title, search and day input fields, a RecyclerView of contacts inside a
 * SmartRefreshLayout, a status area, two TagFlowLayout category pickers and the DrawerLayout
 * holding them. The static inflate and bind methods hand this layout's id and the default or a
 * given binding component to ViewDataBinding. ViewDataBinding builds the concrete subclass, which
 * fills the fields through the protected constructor in alphabetical parameter order.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zl.module.mail.R;

/**
 * Every field is set once in the constructor, and this class binds no values, so content such as
 * list items or tags has to be set on the views by the caller.
 */
public abstract class MailActivityContactSelectedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnReset;

  /**
   * The concrete subclass takes this from slot 0, the root, so this DrawerLayout is also the
   * binding's root view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText edtDay;

  @NonNull
  public final EditText edtSearch;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout menu;

  @NonNull
  public final TagFlowLayout primaryCategory;

  @NonNull
  public final RecyclerView rcyContact;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TagFlowLayout secondaryCategory;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtHeaderText;

  @NonNull
  public final TextView txtPrimaryCategory;

  @NonNull
  public final TextView txtSecondaryCategory;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called by the concrete subclass with the views in alphabetical field order; each is stored
   * unchanged, and _localFieldCount is 0 there because nothing is observed.
   */
  protected MailActivityContactSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, TextView btnCancel, TextView btnConfirm,
      TextView btnFilter, TextView btnFinish, TextView btnReset, DrawerLayout drawerLayout,
      EditText edtDay, EditText edtSearch, View line, FrameLayout menu,
      TagFlowLayout primaryCategory, RecyclerView rcyContact, LinearLayout searchLayout,
      TagFlowLayout secondaryCategory, SmartRefreshLayout smartRefreshLayout,
      LinearLayout statusLayout, Toolbar toolbar, TextView txtDesc, TextView txtHeaderText,
      TextView txtPrimaryCategory, TextView txtSecondaryCategory, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnFilter = btnFilter;
    this.btnFinish = btnFinish;
    this.btnReset = btnReset;
    this.drawerLayout = drawerLayout;
    this.edtDay = edtDay;
    this.edtSearch = edtSearch;
    this.line = line;
    this.menu = menu;
    this.primaryCategory = primaryCategory;
    this.rcyContact = rcyContact;
    this.searchLayout = searchLayout;
    this.secondaryCategory = secondaryCategory;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.txtDesc = txtDesc;
    this.txtHeaderText = txtHeaderText;
    this.txtPrimaryCategory = txtPrimaryCategory;
    this.txtSecondaryCategory = txtSecondaryCategory;
    this.txtTitle = txtTitle;
  }

  /**
   * With attachToRoot true, the inflated tree is also added to root; with false, root only
   * supplies layout params for the top view.
   */
  @NonNull
  public static MailActivityContactSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MailActivityContactSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class that ViewDataBinding instantiates; the type argument
    // only types the result.
    return ViewDataBinding.<MailActivityContactSelectedBinding>inflateInternal(inflater, R.layout.mail_activity_contact_selected, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the top DrawerLayout are ignored and the
   * caller has to attach it.
   */
  @NonNull
  public static MailActivityContactSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater)}.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MailActivityContactSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailActivityContactSelectedBinding>inflateInternal(inflater, R.layout.mail_activity_contact_selected, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the view must be the layout's top view, the
   * DrawerLayout.
   */
  public static MailActivityContactSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #bind(View)}.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MailActivityContactSelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is resolved from the layout id, so this cast holds only when the view came
    // from mail_activity_contact_selected.
    return (MailActivityContactSelectedBinding)bind(component, view, R.layout.mail_activity_contact_selected);
  }
}
