/*
 * Wraps the order_item_point_exchange_log layout, whose root is a RoundRelativeLayout holding
 * three text views. inflate builds the tree, attaches it only on request, and hands the root to
 * bind. bind looks up each child by id and returns an object whose fields are fixed from then on,
 * or throws when a child is absent.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundRelativeLayout;
import com.zl.module.order.R;

public final class OrderItemPointExchangeLogBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPoint;

  @NonNull
  public final TextView txtTime;

  private OrderItemPointExchangeLogBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull TextView txtName, @NonNull TextView txtPoint, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtPoint = txtPoint;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemPointExchangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemPointExchangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed only so that layout parameters for the root can be made from it;
    // attaching is done by hand below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.order_item_point_exchange_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemPointExchangeLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing id, with
    // txtName checked before txtPoint and txtTime.
    missingId: {
      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      TextView txtPoint = rootView.findViewById(id);
      if (txtPoint == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The root element must be a RoundRelativeLayout, or this cast throws ClassCastException.
      return new OrderItemPointExchangeLogBinding((RoundRelativeLayout) rootView, txtName, txtPoint,
          txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
