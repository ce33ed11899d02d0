/*
 * Gives typed access to the views of the customer_activity_card_scan_1 layout: a CameraX
 * PreviewView, two ImageViews, two TextViews, a FrameLayout and a CommonToolbar. The static
 * factories either inflate that layout or attach to a view already inflated from it. The calls
 * without a component route through the component overloads with DataBindingUtil's default
 * component. Those end in ViewDataBinding.inflateInternal or bind with this layout's id. A
 * concrete subclass resolves the views and passes them to the protected constructor.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.customer.R;

public abstract class CustomerActivityCardScan1Binding extends ViewDataBinding {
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
   * Unlike the customer_activity_card_scan binding, whose previewLayout is a SurfaceView, this
   * layout holds a CameraX PreviewView under the same field name.
   */
  @NonNull
  public final PreviewView previewLayout;

  @NonNull
  public final CommonToolbar topBar;

  /**
   * The arguments follow the fields' alphabetical order: border, btnReshoot, btnScan, btnUsePhoto,
   * imgPreview, previewLayout, topBar. A subclass must pass the matching slots in that order,
   * which is not the order of the slot numbers; for example, border comes from slot 4.
   */
  protected CustomerActivityCardScan1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout border, TextView btnReshoot, ImageView btnScan,
      TextView btnUsePhoto, ImageView imgPreview, PreviewView previewLayout, CommonToolbar topBar) {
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
  public static CustomerActivityCardScan1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload equal to calling the four-argument form
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityCardScan1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root; if false, root only provides
    // layout params.
    return ViewDataBinding.<CustomerActivityCardScan1Binding>inflateInternal(inflater, R.layout.customer_activity_card_scan_1, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityCardScan1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityCardScan1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<CustomerActivityCardScan1Binding>inflateInternal(inflater, R.layout.customer_activity_card_scan_1, null, false, component);
  }

  public static CustomerActivityCardScan1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityCardScan1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from customer_activity_card_scan_1, because
    // bind picks the binding class by this layout id.
    return (CustomerActivityCardScan1Binding)bind(component, view, R.layout.customer_activity_card_scan_1);
  }
}
