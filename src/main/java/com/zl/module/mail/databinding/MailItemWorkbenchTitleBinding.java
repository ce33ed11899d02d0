/*
 * Wraps the mail_item_workbench_title layout, whose root is its only view, so txtGridTitle and
 * getRoot return the same TextView. inflate builds the view unattached, adds it to parent only on
 * request, and hands it to bind.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemWorkbenchTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtGridTitle;

  private MailItemWorkbenchTitleBinding(@NonNull TextView rootView,
      @NonNull TextView txtGridTitle) {
    this.rootView = rootView;
    this.txtGridTitle = txtGridTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemWorkbenchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemWorkbenchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_item_workbench_title, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemWorkbenchTitleBinding bind(@NonNull View rootView) {
    // A null view fails here with NullPointerException; a root that is not a TextView fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtGridTitle = (TextView) rootView;

    return new MailItemWorkbenchTitleBinding((TextView) rootView, txtGridTitle);
  }
}
