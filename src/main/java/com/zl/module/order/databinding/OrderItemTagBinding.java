/*
 * Wraps the order_item_tag layout, whose root is a single TextView with no child lookups. inflate
 * creates it and may attach it to a parent, and bind only checks the view for null and casts it.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.order.R;

public final class OrderItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private OrderItemTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching happens below when requested,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.order_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemTagBinding bind(@NonNull View rootView) {
    // With no children there is nothing to look up, so null is the only check here; the cast below
    // throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OrderItemTagBinding((TextView) rootView);
  }
}
