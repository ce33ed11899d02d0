/*
 * Binds the busi_item_product_detail_style_2 layout to its two TextViews, txtLabel and txtValue,
 * under a ConstraintLayout root. A row comes from either inflate overload, which inflates the
 * layout and forwards the root to bind, or from bind called on a view inflated elsewhere. bind
 * returns an instance only when both views are present.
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

import com.zl.module.business.R;

public final class BusiItemProductDetailStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtValue;

  private BusiItemProductDetailStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtLabel, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtLabel = txtLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemProductDetailStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemProductDetailStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The row is added to the parent below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.busi_item_product_detail_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemProductDetailStyle2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null from findViewById breaks out of this block to the throw. With txtLabel present but
    // txtValue absent, id holds R.id.txtValue when the message is built.
    missingId: {
      id = R.id.txtLabel;
      TextView txtLabel = (TextView) rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = (TextView) rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new BusiItemProductDetailStyle2Binding((ConstraintLayout) rootView, txtLabel, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
