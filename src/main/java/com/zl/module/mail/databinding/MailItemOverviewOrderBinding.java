/*
 * Wraps the mail_item_overview_order layout, a LinearLayout root with eight TextViews and one
 * RoundTextView. bind searches nine ids in declaration order. It either returns a binding whose
 * fields are all non-null or throws for the first id it cannot find. inflate only creates the view
 * tree and defers all checking to bind.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.mail.R;

public final class MailItemOverviewOrderBinding implements ViewBinding {
  /**
   * Stored as LinearLayout because bind casts the root to that type; getRoot hands it back without
   * another cast.
   */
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

  @NonNull
  public final RoundTextView txtType;

  private MailItemOverviewOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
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
  public static MailItemOverviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips any parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemOverviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_item_overview_order, parent, false);
    // Kept apart from the inflate call so the inflater always returns the root view. A true flag
    // requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemOverviewOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Say label1, label2 and label3 resolve but txtAmount does not. The break fires with id equal
    // to R.id.txtAmount, and the remaining five children are never searched.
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

      id = R.id.txtCustomerFrom;
      TextView txtCustomerFrom = (TextView) rootView.findViewById(id);
      if (txtCustomerFrom == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = (TextView) rootView.findViewById(id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      // This view must be a RoundTextView. If the id belongs to a different widget, the cast
      // throws ClassCastException before the null check.
      RoundTextView txtType = (RoundTextView) rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      return new MailItemOverviewOrderBinding((LinearLayout) rootView, label1, label2, label3,
          txtAmount, txtCreateTime, txtCustomerFrom, txtOrderId, txtTitle, txtType);
    }
    // Only reached by a break, never by falling through, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
