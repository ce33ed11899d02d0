/*
 * Declares the abstract binding for the image viewer layout, exposing its three buttons, content
 * frame, toolbar frame, index label and title as public final fields. Every static inflate and
 * bind overload resolves to the data binding library's inflateInternal or bind with
 * R.layout.activity_imageviewer, using DataBindingUtil's default component when none is given. The
 * concrete subclass finds these views and passes them into the protected constructor, while
 * keeping the root frame to itself.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.R;

public abstract class ActivityImageviewerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.ImageView btnDownload;
    @NonNull
    public final android.widget.ImageView btnMenu;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    /**
     * In this layout the toolbar is a plain FrameLayout, not a toolbar widget.
     */
    @NonNull
    public final android.widget.FrameLayout toolbar;
    @NonNull
    public final com.flyco.roundview.RoundTextView txtIndex;
    @NonNull
    public final android.widget.TextView txtTitle;
  /**
   * Stores the views in the order the subclass passes them; _localFieldCount sizes the base
   * class's observer slots.
   */
  @SuppressWarnings("unchecked")
  protected ActivityImageviewerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView btnBack
    , android.widget.ImageView btnDownload
    , android.widget.ImageView btnMenu
    , android.widget.FrameLayout contentLayout
    , android.widget.FrameLayout toolbar
    , com.flyco.roundview.RoundTextView txtIndex
    , android.widget.TextView txtTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnMenu = btnMenu;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.txtIndex = txtIndex;
    this.txtTitle = txtTitle;
  }
  @NonNull
  public static ActivityImageviewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityImageviewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_imageviewer under root, attaching only when attachToRoot is true, and
    // returns the binding created for that layout id.
    return ViewDataBinding.<ActivityImageviewerBinding>inflateInternal(inflater, R.layout.activity_imageviewer, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityImageviewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityImageviewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null and false mean no container provides layout params and the view stays detached.
    return ViewDataBinding.<ActivityImageviewerBinding>inflateInternal(inflater, R.layout.activity_imageviewer, null, false, component);
  }
  @NonNull
  public static ActivityImageviewerBinding bind(@NonNull View view) {
    // Binds to a view tree that is already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityImageviewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_imageviewer, since bind resolves the
    // class by layout id.
    return (ActivityImageviewerBinding)bind(component, view, R.layout.activity_imageviewer);
  }
}
