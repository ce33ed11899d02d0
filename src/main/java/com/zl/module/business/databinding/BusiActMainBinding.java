/*
 * View binding for busi_act_main: it finds an AppBarLayout, a MaterialButton, a plain Button and a
 * CommonToolbar under a ConstraintLayout root and keeps them as final fields. inflate creates the
 * view tree and then calls bind, which looks up each required id in turn and builds the binding
 * only when all four are found. Unlike the data binding classes beside it, this binding holds no
 * dirty state and never schedules a rebind.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zl.module.business.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public final class BusiActMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton button;

  /**
   * A plain Button, while button above is a MaterialButton; they are separate views with separate
   * ids.
   */
  @NonNull
  public final Button button2;

  @NonNull
  public final CommonToolbar topBar;

  private BusiActMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton button,
      @NonNull Button button2, @NonNull CommonToolbar topBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.button = button;
    this.button2 = button2;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiActMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false so it takes layout params from parent, and it
    // is then added explicitly below. Passing attachToParent true therefore requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.busi_act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiActMainBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the exception below, and reaching the return
    // means all four views were present.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.topBar;
      CommonToolbar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BusiActMainBinding((ConstraintLayout) rootView, appBarLayout, button, button2,
          topBar);
    }
    // The missing id is turned into its resource name. For example, if the layout has no button2,
    // the exception names button2's id and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
