/*
 * Wraps the order_item_transaction_product layout: a ConstraintLayout root with one image view and
 * five text views, exposed as final fields. inflate builds the view tree, optionally adds it to a
 * parent, and passes it to bind. bind finds the six children by id in a fixed order and passes
 * them to the private constructor, so an instance exists only when every child was found. When one
 * is absent, bind throws with the resource name of the first missing id.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.order.R;

public final class OrderItemTransactionProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtFee;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  private OrderItemTransactionProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProduct, @NonNull TextView txtAmount, @NonNull TextView txtCount,
      @NonNull TextView txtFee, @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.txtAmount = txtAmount;
    this.txtCount = txtCount;
    this.txtFee = txtFee;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemTransactionProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached,
    // so the caller must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemTransactionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, while still
    // letting the parent supply layout parameters.
    View root = inflater.inflate(R.layout.order_item_transaction_product, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemTransactionProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search order is imgProduct, txtAmount, txtCount, txtFee, txtPrice, txtTitle; id is set
    // before each lookup, so a break at any step leaves the failing id in place and skips the
    // remaining searches.
    missingId: {
      id = R.id.imgProduct;
      ImageView imgProduct = rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtFee;
      TextView txtFee = rootView.findViewById(id);
      if (txtFee == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown after all six children were found.
      return new OrderItemTransactionProductBinding((ConstraintLayout) rootView, imgProduct,
          txtAmount, txtCount, txtFee, txtPrice, txtTitle);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception message
    // names the missing view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
