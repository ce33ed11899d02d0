/*
 * Wraps the detail item layout as a view binding: a ConstraintLayout root with a name text, a
 * value text and a custom container. Both inflate variants end in bind, which looks up each
 * required view and either builds the instance or throws, naming the first view it could not find.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.business.R;

public final class BusiItemDetail1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  private BusiItemDetail1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customLayout, @NonNull TextView txtName, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.txtName = txtName;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout parameters. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.busi_item_detail_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemDetail1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. If txtName
    // is absent, the block stops there and txtValue is never looked up.
    missingId: {
      id = R.id.customLayout;
      LinearLayout customLayout = rootView.findViewById(id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new BusiItemDetail1Binding((ConstraintLayout) rootView, customLayout, txtName,
          txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
