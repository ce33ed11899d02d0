/*
 * Wraps the product detail item layout as a view binding: a title, edit and delete icons, a label
 * area with its name text, and five label/value text pairs. The inflate variants inflate
 * busi_item_detail_product and hand the root to bind. bind finds all fifteen required views in a
 * fixed order and either builds the binding or throws, naming the first one missing. Every view
 * field is public and final and is set once in the private constructor, while the root is
 * reachable through getRoot.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.business.R;

public final class BusiItemDetailProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final FrameLayout labelLayout;

  @NonNull
  public final TextView labelName;

  /**
   * The five labels and five values are separate fields, not arrays, so callers pick a pair by its
   * field name.
   */
  @NonNull
  public final TextView txtLabel1;

  @NonNull
  public final TextView txtLabel2;

  @NonNull
  public final TextView txtLabel3;

  @NonNull
  public final TextView txtLabel4;

  @NonNull
  public final TextView txtLabel5;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue1;

  @NonNull
  public final TextView txtValue2;

  @NonNull
  public final TextView txtValue3;

  @NonNull
  public final TextView txtValue4;

  @NonNull
  public final TextView txtValue5;

  /**
   * The parameter order here must match the argument order in bind, since every argument after the
   * root shares a type with its neighbours and a swap would still compile.
   */
  private BusiItemDetailProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnEdit, @NonNull FrameLayout labelLayout,
      @NonNull TextView labelName, @NonNull TextView txtLabel1, @NonNull TextView txtLabel2,
      @NonNull TextView txtLabel3, @NonNull TextView txtLabel4, @NonNull TextView txtLabel5,
      @NonNull TextView txtTitle, @NonNull TextView txtValue1, @NonNull TextView txtValue2,
      @NonNull TextView txtValue3, @NonNull TextView txtValue4, @NonNull TextView txtValue5) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.labelLayout = labelLayout;
    this.labelName = labelName;
    this.txtLabel1 = txtLabel1;
    this.txtLabel2 = txtLabel2;
    this.txtLabel3 = txtLabel3;
    this.txtLabel4 = txtLabel4;
    this.txtLabel5 = txtLabel5;
    this.txtTitle = txtTitle;
    this.txtValue1 = txtValue1;
    this.txtValue2 = txtValue2;
    this.txtValue3 = txtValue3;
    this.txtValue4 = txtValue4;
    this.txtValue5 = txtValue5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters and never attaches during inflation, so the
    // addView below is the single attach step.
    View root = inflater.inflate(R.layout.busi_item_detail_product, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemDetailProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each findViewById, it always holds the id of the view that was missing.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      FrameLayout labelLayout = rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = rootView.findViewById(id);
      if (labelName == null) {
        break missingId;
      }

      // The five labels are checked before the title, so if txtLabel3 and txtTitle are both
      // missing, the message names txtLabel3 only.
      id = R.id.txtLabel1;
      TextView txtLabel1 = rootView.findViewById(id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.txtLabel2;
      TextView txtLabel2 = rootView.findViewById(id);
      if (txtLabel2 == null) {
        break missingId;
      }

      id = R.id.txtLabel3;
      TextView txtLabel3 = rootView.findViewById(id);
      if (txtLabel3 == null) {
        break missingId;
      }

      id = R.id.txtLabel4;
      TextView txtLabel4 = rootView.findViewById(id);
      if (txtLabel4 == null) {
        break missingId;
      }

      id = R.id.txtLabel5;
      TextView txtLabel5 = rootView.findViewById(id);
      if (txtLabel5 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtValue1;
      TextView txtValue1 = rootView.findViewById(id);
      if (txtValue1 == null) {
        break missingId;
      }

      id = R.id.txtValue2;
      TextView txtValue2 = rootView.findViewById(id);
      if (txtValue2 == null) {
        break missingId;
      }

      id = R.id.txtValue3;
      TextView txtValue3 = rootView.findViewById(id);
      if (txtValue3 == null) {
        break missingId;
      }

      id = R.id.txtValue4;
      TextView txtValue4 = rootView.findViewById(id);
      if (txtValue4 == null) {
        break missingId;
      }

      id = R.id.txtValue5;
      TextView txtValue5 = rootView.findViewById(id);
      if (txtValue5 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The arguments follow the
      // constructor's parameter order, ending with txtValue1 to txtValue5.
      return new BusiItemDetailProductBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          labelLayout, labelName, txtLabel1, txtLabel2, txtLabel3, txtLabel4, txtLabel5, txtTitle,
          txtValue1, txtValue2, txtValue3, txtValue4, txtValue5);
    }
    // Turns the numeric id into its full resource name so the message identifies the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with null fields, makes a layout that lacks a
    // required view fail at bind time rather than at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
