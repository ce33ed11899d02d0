/*
 * Wraps an inflated clew_item_list layout with a LinearLayout root and exposes nine of its child
 * views as final fields, one of them a RoundTextView from the flyco library. The inflate overloads
 * create the layout without attaching it, optionally add it to the parent, and hand the root to
 * bind. bind resolves the nine ids one after another and constructs the binding only when every
 * lookup succeeds; otherwise it throws with the name of the first id it could not find.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.clew.R;

public final class ClewItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as RoundTextView, so the layout must declare txtType as that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView txtType;

  @NonNull
  public final TextView txtUnfollowDays;

  private ClewItemListBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView txtCompanyName,
      @NonNull TextView txtCreateTime, @NonNull TextView txtFrom, @NonNull TextView txtTitle,
      @NonNull RoundTextView txtType, @NonNull TextView txtUnfollowDays) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.txtCompanyName = txtCompanyName;
    this.txtCreateTime = txtCreateTime;
    this.txtFrom = txtFrom;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
    this.txtUnfollowDays = txtUnfollowDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClewItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClewItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view it would return parent instead of the new root, so
    // attaching is done separately and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.clew_item_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClewItemListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, label1 first and txtUnfollowDays last; id always holds the
    // id of the lookup in progress.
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

      id = R.id.txtCompanyName;
      TextView txtCompanyName = rootView.findViewById(id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txtCreateTime;
      TextView txtCreateTime = rootView.findViewById(id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = rootView.findViewById(id);
      if (txtFrom == null) {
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

      id = R.id.txtUnfollowDays;
      TextView txtUnfollowDays = rootView.findViewById(id);
      if (txtUnfollowDays == null) {
        break missingId;
      }

      return new ClewItemListBinding((LinearLayout) rootView, label1, label2, label3,
          txtCompanyName, txtCreateTime, txtFrom, txtTitle, txtType, txtUnfollowDays);
    }
    // Reached only via break; e.g. if txtFrom is missing, id is R.id.txtFrom and the message reads
    // Missing required view with ID: followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
