/*
 * Binds the busi_item_order layout, a ConstraintLayout with three required child views, to typed
 * fields. Either inflate overload builds the tree from the layout and hands its root to bind, and
 * bind may also be called directly on an existing root. bind looks up txtAmount, txtTitle and
 * txtType in that order and builds an instance only when all three are found.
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

public final class BusiItemOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RoundTextView txtType;

  private BusiItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtAmount,
      @NonNull TextView txtTitle, @NonNull RoundTextView txtType) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself. The optional attach happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.busi_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemOrderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.txtAmount;
      TextView txtAmount = (TextView) rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      // Cast to RoundTextView, so a plain TextView with this ID throws ClassCastException instead
      // of failing the null check.
      RoundTextView txtType = (RoundTextView) rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      return new BusiItemOrderBinding((ConstraintLayout) rootView, txtAmount, txtTitle, txtType);
    }
    // Reached only through a break. id still holds the first ID whose lookup returned null, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
