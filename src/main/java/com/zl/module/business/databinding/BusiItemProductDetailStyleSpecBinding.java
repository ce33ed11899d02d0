/*
 * Binds the busi_item_product_detail_style_spec layout to five views under a ConstraintLayout
 * root: an ImageView, a plain View, a LinearLayout, a RecyclerView and a TextView. inflate builds
 * the tree detached, attaches it only when asked, and passes the root to bind. bind finds ivTitle,
 * line, llTitle, rcySpecList and txtTitle in that order and stops at the first missing one,
 * throwing with its resource name. A returned instance therefore never holds a null view.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zl.module.business.R;

public final class BusiItemProductDetailStyleSpecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * rcySpecList is handed out as found. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rcySpecList;

  @NonNull
  public final TextView txtTitle;

  private BusiItemProductDetailStyleSpecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitle, @NonNull View line, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rcySpecList, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.line = line;
    this.llTitle = llTitle;
    this.rcySpecList = rcySpecList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemProductDetailStyleSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemProductDetailStyleSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the row itself. The parent only informs layout
    // params, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.busi_item_product_detail_style_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemProductDetailStyleSpecBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.line;
      // line needs no cast, so a view of any View class under this ID is accepted and only its
      // presence is checked.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rcySpecList;
      RecyclerView rcySpecList = (RecyclerView) rootView.findViewById(id);
      if (rcySpecList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BusiItemProductDetailStyleSpecBinding((ConstraintLayout) rootView, ivTitle, line,
          llTitle, rcySpecList, txtTitle);
    }
    // id names the lookup that failed, since every break leaves it at the ID just tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
