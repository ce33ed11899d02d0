/*
 * Wraps the order_item_points_log layout, a ConstraintLayout root with three text views for name,
 * point and time. inflate builds the tree, attaches it on request, and passes it to bind. bind
 * finds each child by id and fixes them in final fields, or throws naming the first missing id.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.order.R;

public final class OrderItemPointsLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPoint;

  @NonNull
  public final TextView txtTime;

  private OrderItemPointsLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtName,
      @NonNull TextView txtPoint, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtPoint = txtPoint;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemPointsLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemPointsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the inflater is told not to attach, so the
    // returned view is the new root rather than the parent.
    View root = inflater.inflate(R.layout.order_item_points_log, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemPointsLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so if txtName exists but txtPoint does not, the block
    // exits with id set to txtPoint and txtTime is never searched.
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

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new OrderItemPointsLogBinding((ConstraintLayout) rootView, txtName, txtPoint, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
