/*
 * Wraps the root ConstraintLayout of the marketing_activity_main layout as a ViewBinding. Both
 * inflate overloads build the view tree and pass it to bind, which casts the root and wraps it.
 * getRoot hands the same root back to the caller.
 */
package com.zl.module.marketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.marketing.R;

public final class MarketingActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MarketingActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root is inflated without any parent's layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root rather than
    // the parent; attaching is done separately by addView only when asked.
    View root = inflater.inflate(R.layout.marketing_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new MarketingActivityMainBinding((ConstraintLayout) rootView);
  }
}
