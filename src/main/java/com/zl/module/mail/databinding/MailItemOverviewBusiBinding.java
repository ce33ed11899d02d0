/*
 * Wraps the mail_item_overview_busi layout, a ConstraintLayout root with eight TextViews and one
 * RoundTextView. The static inflate methods build the tree, and bind walks the nine ids in a fixed
 * order from label1 through txtType. The first id missing in that order is the one reported. The
 * private constructor only stores references that bind has already checked, which lets every
 * public field carry a non-null contract.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.mail.R;

public final class MailItemOverviewBusiBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as ConstraintLayout, the exact type bind casts the root to.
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

  @NonNull
  public final RoundTextView txtType;

  private MailItemOverviewBusiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView txtAmount, @NonNull TextView txtCreateTime,
      @NonNull TextView txtCustomerName, @NonNull TextView txtDynamic, @NonNull TextView txtTitle,
      @NonNull RoundTextView txtType) {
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
  public static MailItemOverviewBusiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemOverviewBusiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the return value is always the layout root rather than the
    // parent. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.mail_item_overview_busi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemOverviewBusiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Nine lookups share one error path. For example, if label1 through txtCustomerName resolve
    // but txtDynamic does not, the break leaves id as R.id.txtDynamic and the later children are
    // never searched.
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
      // txtType must be a RoundTextView; a plain TextView with this id would fail the cast with
      // ClassCastException.
      RoundTextView txtType = (RoundTextView) rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so none of the constructor arguments is
      // null.
      return new MailItemOverviewBusiBinding((ConstraintLayout) rootView, label1, label2, label3,
          txtAmount, txtCreateTime, txtCustomerName, txtDynamic, txtTitle, txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
