/*
 * Declares the abstract data-binding holder for the item_customer_style_1 layout. It exposes nine
 * public final view references and offers static factories that either inflate the layout or wrap
 * a view already inflated from it. Every factory ends in ViewDataBinding's inflateInternal or
 * bind, which supply the concrete subclass for this layout id. The non-deprecated forms pass
 * DataBindingUtil's default component, while the deprecated forms take the component explicitly.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.R;

public abstract class ItemCustomerStyle1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCountryFlag;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final RatingBar starCount;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtLatestTrend;

  @NonNull
  public final TextView txtRecordTrend;

  @NonNull
  public final RoundTextView txtStatus;

  /**
   * Only the concrete subclass calls this, passing views it has already found in the layout tree;
   * _localFieldCount is the number of observed fields that subclass tracks, and it is zero in this
   * layout's Impl.
   */
  protected ItemCustomerStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCountryFlag, LinearLayout labelLayout, RatingBar starCount, TextView txtCompanyName,
      TextView txtCreateTime, TextView txtGroup, TextView txtLatestTrend, TextView txtRecordTrend,
      RoundTextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCountryFlag = imgCountryFlag;
    this.labelLayout = labelLayout;
    this.starCount = starCount;
    this.txtCompanyName = txtCompanyName;
    this.txtCreateTime = txtCreateTime;
    this.txtGroup = txtGroup;
    this.txtLatestTrend = txtLatestTrend;
    this.txtRecordTrend = txtRecordTrend;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static ItemCustomerStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers that never pass one still go
    // through the same path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_customer_style_1 against root, attaching only when
    // attachToRoot is true, and returns the binding the library creates for that layout id.
    return ViewDataBinding.<ItemCustomerStyle1Binding>inflateInternal(inflater, R.layout.item_customer_style_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ItemCustomerStyle1Binding>inflateInternal(inflater, R.layout.item_customer_style_1, null, false, component);
  }

  public static ItemCustomerStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_customer_style_1; the cast holds
    // only if view really came from that layout.
    return (ItemCustomerStyle1Binding)bind(component, view, R.layout.item_customer_style_1);
  }
}
