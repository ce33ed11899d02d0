/*
 * Provides typed references to the views in the customer_activity_card_scan layout: a SurfaceView,
 * two ImageViews, two TextViews, a FrameLayout and a CommonToolbar. Its field names match the
 * customer_activity_card_scan_1 binding, but previewLayout here is a SurfaceView. The static
 * factories inflate the layout or bind an existing view. Overloads without a component pass
 * DataBindingUtil's default component, and the component overloads call
 * ViewDataBinding.inflateInternal or bind with this layout id. A concrete subclass passes in the
 * resolved views.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.customer.R;

public abstract class CustomerActivityCardScanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout border;

  @NonNull
  public final TextView btnReshoot;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final TextView btnUsePhoto;

  @NonNull
  public final ImageView imgPreview;

  /**
   * Typed as SurfaceView, so code that expects a CameraX PreviewView under this name cannot use
   * this binding's field.
   */
  @NonNull
  public final SurfaceView previewLayout;

  @NonNull
  public final CommonToolbar topBar;

  /**
   * The parameters follow the fields' alphabetical order, from border to topBar. The subclass
   * supplies the slot for each one in that order; for example, previewLayout takes slot 2 and
   * comes sixth.
   */
  protected CustomerActivityCardScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout border, TextView btnReshoot, ImageView btnScan,
      TextView btnUsePhoto, ImageView imgPreview, SurfaceView previewLayout, CommonToolbar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.btnReshoot = btnReshoot;
    this.btnScan = btnScan;
    this.btnUsePhoto = btnUsePhoto;
    this.imgPreview = imgPreview;
    this.previewLayout = previewLayout;
    this.topBar = topBar;
  }

  @NonNull
  public static CustomerActivityCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the component overload given
    // that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree joins root; when it is false, root only sets the
    // layout params of the inflated root.
    return ViewDataBinding.<CustomerActivityCardScanBinding>inflateInternal(inflater, R.layout.customer_activity_card_scan, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityCardScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and must be added to a container
    // by the caller.
    return ViewDataBinding.<CustomerActivityCardScanBinding>inflateInternal(inflater, R.layout.customer_activity_card_scan, null, false, component);
  }

  public static CustomerActivityCardScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityCardScanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind selects the binding class by this layout id, so the cast only holds for a view inflated
    // from customer_activity_card_scan.
    return (CustomerActivityCardScanBinding)bind(component, view, R.layout.customer_activity_card_scan);
  }
}
