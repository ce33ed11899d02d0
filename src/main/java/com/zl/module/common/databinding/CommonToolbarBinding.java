/*
 * View binding for the common_toolbar layout, whose root is itself a Toolbar. inflate always
 * inflates without attaching, adds the root to parent only when attachToParent is true, then calls
 * bind. bind looks up each child by id in a fixed order and throws NullPointerException naming the
 * first id it cannot find. toolbar1 is not looked up: it is the root cast to Toolbar, so it is the
 * same object that getRoot() returns.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zl.module.common.R;

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView dropIcon;

  @NonNull
  public final LinearLayout rightMenu;

  @NonNull
  public final SpinKitView titleLoadingView;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final TextView txtTitle;

  private CommonToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView dropIcon,
      @NonNull LinearLayout rightMenu, @NonNull SpinKitView titleLoadingView,
      @NonNull Toolbar toolbar1, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dropIcon = dropIcon;
    this.rightMenu = rightMenu;
    this.titleLoadingView = titleLoadingView;
    this.toolbar1 = toolbar1;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // while still returning the inflated root rather than parent.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Any break leaves this block before the return, and id then holds the id of the lookup that
    // failed.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dropIcon;
      ImageView dropIcon = rootView.findViewById(id);
      if (dropIcon == null) {
        break missingId;
      }

      id = R.id.rightMenu;
      LinearLayout rightMenu = rootView.findViewById(id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.titleLoadingView;
      SpinKitView titleLoadingView = rootView.findViewById(id);
      if (titleLoadingView == null) {
        break missingId;
      }

      // The root stands in for the toolbar1 view; a root that is not a Toolbar throws
      // ClassCastException here, after the six lookups above have succeeded.
      Toolbar toolbar1 = (Toolbar) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CommonToolbarBinding((Toolbar) rootView, btnBack, btnCancel, btnConfirm, dropIcon,
          rightMenu, titleLoadingView, toolbar1, txtTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
