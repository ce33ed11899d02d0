/*
 * Holds the root ConstraintLayout of the custom_activity_main layout and returns it from getRoot.
 * Both inflate overloads end in bind, which casts the root view and wraps it.
 */
package com.zl.module.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.custom.R;

public final class CustomActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView afterward keeps root as the layout's own
    // view. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new CustomActivityMainBinding((ConstraintLayout) rootView);
  }
}
