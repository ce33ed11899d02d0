/*
 * Wraps the order_item_list layout so callers reach its root LinearLayout and nine child views
 * through typed final fields instead of repeated lookups. Control runs from inflate, which builds
 * the view tree and may attach it, into bind, which finds each child by id and passes them all to
 * the private constructor. bind can also be called alone on a view already inflated from the same
 * layout. The fields are set once, and a missing child makes bind throw rather than return a
 * partly filled object.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.order.R;

public final class OrderItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtCustomerFrom;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtTitle;

  /**
   * Because this field is a RoundTextView, the txtType element in the layout must be that class or
   * a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundTextView txtType;

  private OrderItemListBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView txtAmount,
      @NonNull TextView txtCreateTime, @NonNull TextView txtCustomerFrom,
      @NonNull TextView txtOrderId, @NonNull TextView txtTitle, @NonNull RoundTextView txtType) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.txtAmount = txtAmount;
    this.txtCreateTime = txtCreateTime;
    this.txtCustomerFrom = txtCustomerFrom;
    this.txtOrderId = txtOrderId;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container from which to build layout parameters for the
    // root, so the root's layout_ attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters from the
    // parent without attaching, and makes inflate return the new view instead of the parent.
    View root = inflater.inflate(R.layout.order_item_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found in declaration order; for example, if label1 exists but label2 does not, the block
    // exits at label2 and the later ids are never searched.
    missingId: {
      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCreateTime;
      TextView txtCreateTime = rootView.findViewById(id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txtCustomerFrom;
      TextView txtCustomerFrom = rootView.findViewById(id);
      if (txtCustomerFrom == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = rootView.findViewById(id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      RoundTextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new OrderItemListBinding((LinearLayout) rootView, label1, label2, label3, txtAmount,
          txtCreateTime, txtCustomerFrom, txtOrderId, txtTitle, txtType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
