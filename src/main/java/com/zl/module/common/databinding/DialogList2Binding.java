/*
 * View binding for dialog_list_2: a FrameLayout root with a RecyclerView rcyMenu and a TextView
 * txtTitle. inflate inflates detached, optionally attaches the result to parent, then binds. bind
 * looks up rcyMenu first and txtTitle second. It throws NullPointerException naming the first id
 * it cannot find, so a layout missing both reports rcyMenu.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class DialogList2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcyMenu;

  @NonNull
  public final TextView txtTitle;

  private DialogList2Binding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcyMenu,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.rcyMenu = rcyMenu;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_list_2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogList2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rcyMenu;
      RecyclerView rcyMenu = rootView.findViewById(id);
      if (rcyMenu == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException after both lookups
      // succeed.
      return new DialogList2Binding((FrameLayout) rootView, rcyMenu, txtTitle);
    }
    // id is whichever lookup broke out: rcyMenu's if it was absent, otherwise txtTitle's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
