/*
 * Binds the busi_item_list layout to typed fields. The inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds nine child views by ID, casts each to its
 * declared type and hands them with the root to the private constructor. Callers either inflate a
 * new row or call bind on a root inflated elsewhere. bind either returns a fully filled instance
 * or throws, so no field is ever null.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.business.R;

public final class BusiItemListBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the given view to ConstraintLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtDynamic;

  @NonNull
  public final TextView txtTitle;

  /**
   * Unlike the other views this is a RoundTextView, so the view under this ID must be one, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView txtType;

  private BusiItemListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView txtAmount,
      @NonNull TextView txtCreateTime, @NonNull TextView txtCustomerName,
      @NonNull TextView txtDynamic, @NonNull TextView txtTitle, @NonNull RoundTextView txtType) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.txtAmount = txtAmount;
    this.txtCreateTime = txtCreateTime;
    this.txtCustomerName = txtCustomerName;
    this.txtDynamic = txtDynamic;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, since attaching would make it return the parent
    // instead of the row. The parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.busi_item_list, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw after the block, so checking stops at the first
    // missing view. With label1 and label3 both absent, the message names label1 only.
    missingId: {
      id = R.id.label1;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = (TextView) rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = (TextView) rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCreateTime;
      TextView txtCreateTime = (TextView) rootView.findViewById(id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txtCustomerName;
      TextView txtCustomerName = (TextView) rootView.findViewById(id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txtDynamic;
      TextView txtDynamic = (TextView) rootView.findViewById(id);
      if (txtDynamic == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      RoundTextView txtType = (RoundTextView) rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      return new BusiItemListBinding((ConstraintLayout) rootView, label1, label2, label3, txtAmount,
          txtCreateTime, txtCustomerName, txtDynamic, txtTitle, txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
