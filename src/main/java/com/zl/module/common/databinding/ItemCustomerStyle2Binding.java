/*
 * Holds the six text views of item_customer_style_2 under a LinearLayout root, and builds that
 * holder either by inflating the layout or by searching an existing view tree. Both paths end in
 * bind, which looks up each child by id. It fails fast, naming the first absent id, so it never
 * returns a holder with null fields.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class ItemCustomerStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBelongsTo;

  @NonNull
  public final TextView txtContactName;

  @NonNull
  public final TextView txtContactPhone;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSocialAccount;

  private ItemCustomerStyle2Binding(@NonNull LinearLayout rootView, @NonNull TextView txtBelongsTo,
      @NonNull TextView txtContactName, @NonNull TextView txtContactPhone, @NonNull TextView txtMail,
      @NonNull TextView txtName, @NonNull TextView txtSocialAccount) {
    this.rootView = rootView;
    this.txtBelongsTo = txtBelongsTo;
    this.txtContactName = txtContactName;
    this.txtContactPhone = txtContactPhone;
    this.txtMail = txtMail;
    this.txtName = txtName;
    this.txtSocialAccount = txtSocialAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, so bind receives the
    // layout's own root rather than the parent the inflater returns when attaching. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerStyle2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in field order, and a break leaves id at the first missing view. For example, if
    // both txtContactPhone and txtMail are absent, the error names txtContactPhone.
    missingId: {
      id = R.id.txtBelongsTo;
      TextView txtBelongsTo = rootView.findViewById(id);
      if (txtBelongsTo == null) {
        break missingId;
      }

      id = R.id.txtContactName;
      TextView txtContactName = rootView.findViewById(id);
      if (txtContactName == null) {
        break missingId;
      }

      id = R.id.txtContactPhone;
      TextView txtContactPhone = rootView.findViewById(id);
      if (txtContactPhone == null) {
        break missingId;
      }

      id = R.id.txtMail;
      TextView txtMail = rootView.findViewById(id);
      if (txtMail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSocialAccount;
      TextView txtSocialAccount = rootView.findViewById(id);
      if (txtSocialAccount == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root class throws
      // ClassCastException even after all six lookups succeed.
      return new ItemCustomerStyle2Binding((LinearLayout) rootView, txtBelongsTo, txtContactName,
          txtContactPhone, txtMail, txtName, txtSocialAccount);
    }
    // getResourceName turns the numeric id into its package-qualified entry name, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
