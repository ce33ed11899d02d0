/*
 * Binds the mail_item_reporttype layout, a ConstraintLayout root holding one TextView, txtItem.
 * Inflation goes through bind, which fails with the resource name when txtItem is absent.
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

import com.zl.module.mail.R;

public final class MailItemReporttypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtItem;

  private MailItemReporttypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemReporttypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemReporttypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root rather than parent because attach is false. addView then
    // attaches it, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.mail_item_reporttype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemReporttypeBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the one lookup is checked inline and its id
    // is reported directly.
    int id = R.id.txtItem;
    TextView txtItem = (TextView) rootView.findViewById(id);
    if (txtItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new MailItemReporttypeBinding((ConstraintLayout) rootView, txtItem);
  }
}
