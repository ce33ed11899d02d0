/*
 * Wraps the order_item_point_rank layout: a ConstraintLayout root with three text views named
 * txtColumn1 to txtColumn3. inflate creates the views, attaches them only when asked, and passes
 * the root to bind. bind finds the three children by id and returns an object holding them in
 * final fields, or throws naming the first id it could not find.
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

public final class OrderItemPointRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtColumn1;

  @NonNull
  public final TextView txtColumn2;

  @NonNull
  public final TextView txtColumn3;

  private OrderItemPointRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtColumn1, @NonNull TextView txtColumn2, @NonNull TextView txtColumn3) {
    this.rootView = rootView;
    this.txtColumn1 = txtColumn1;
    this.txtColumn2 = txtColumn2;
    this.txtColumn3 = txtColumn3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemPointRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemPointRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout parameters for the root
    // without attaching it; attaching is done below only when requested.
    View root = inflater.inflate(R.layout.order_item_point_rank, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemPointRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in column order, and id is set before each search so that a break reports the
    // first missing column's id.
    missingId: {
      id = R.id.txtColumn1;
      TextView txtColumn1 = rootView.findViewById(id);
      if (txtColumn1 == null) {
        break missingId;
      }

      id = R.id.txtColumn2;
      TextView txtColumn2 = rootView.findViewById(id);
      if (txtColumn2 == null) {
        break missingId;
      }

      id = R.id.txtColumn3;
      TextView txtColumn3 = rootView.findViewById(id);
      if (txtColumn3 == null) {
        break missingId;
      }

      // The cast succeeds only if the root element of the layout is a ConstraintLayout.
      return new OrderItemPointRankBinding((ConstraintLayout) rootView, txtColumn1, txtColumn2,
          txtColumn3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
