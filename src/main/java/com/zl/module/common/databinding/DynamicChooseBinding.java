/*
 * View binding for dynamic_choose: a LinearLayout root with two TextViews, txtChoose and txtLabel.
 * inflate inflates detached, attaches to parent only when attachToParent is true, then binds. bind
 * looks up txtChoose before txtLabel. It throws NullPointerException naming the first id it cannot
 * find, so a layout lacking both reports txtChoose.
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

public final class DynamicChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtChoose;

  @NonNull
  public final TextView txtLabel;

  private DynamicChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView txtChoose,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.txtChoose = txtChoose;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.dynamic_choose, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicChooseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.txtChoose;
      TextView txtChoose = rootView.findViewById(id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException after both
      // lookups succeed.
      return new DynamicChooseBinding((LinearLayout) rootView, txtChoose, txtLabel);
    }
    // id holds the lookup that broke out: txtChoose's if it was absent, otherwise txtLabel's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
