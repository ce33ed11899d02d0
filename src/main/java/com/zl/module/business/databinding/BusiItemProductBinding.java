/*
 * Binds the busi_item_product layout to two ImageView and three TextView fields. Both inflate
 * overloads inflate the layout detached, attach it to the parent only on request, then pass the
 * root to bind. bind finds imgCheck, imgProduct, txtCode, txtMode and txtTitle in that order. The
 * first one missing ends the search and becomes an exception naming its ID, so a returned instance
 * always holds all five views plus the root.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.business.R;

public final class BusiItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtMode;

  @NonNull
  public final TextView txtTitle;

  private BusiItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheck,
      @NonNull ImageView imgProduct, @NonNull TextView txtCode, @NonNull TextView txtMode,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgProduct = imgProduct;
    this.txtCode = txtCode;
    this.txtMode = txtMode;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching, so the row
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemProductBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each lookup also casts to the field type. A view found under the right ID but of the wrong
    // class fails with ClassCastException, not with the missing-view message.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = (ImageView) rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = (ImageView) rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = (TextView) rootView.findViewById(id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtMode;
      TextView txtMode = (TextView) rootView.findViewById(id);
      if (txtMode == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all children are found, so a wrong root
      // type surfaces only once every lookup has passed.
      return new BusiItemProductBinding((ConstraintLayout) rootView, imgCheck, imgProduct, txtCode,
          txtMode, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
