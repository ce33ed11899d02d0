/*
 * View binding for dialog_dropdown: a LinearLayout root with a FrameLayout listContent and a
 * RecyclerView rcyList. inflate builds the view detached, attaches it to parent only on request,
 * then binds it. bind checks listContent before rcyList, so when both are absent the exception
 * names listContent. Neither child lookup is skipped, so a bound instance always has both fields
 * set.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class DialogDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContent;

  @NonNull
  public final RecyclerView rcyList;

  private DialogDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContent, @NonNull RecyclerView rcyList) {
    this.rootView = rootView;
    this.listContent = listContent;
    this.rcyList = rcyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params since attachToRoot is false; a null parent yields a view
    // without XML root params.
    View root = inflater.inflate(R.layout.dialog_dropdown, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDropdownBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.listContent;
      FrameLayout listContent = rootView.findViewById(id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.rcyList;
      RecyclerView rcyList = rootView.findViewById(id);
      if (rcyList == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after both
      // lookups succeed.
      return new DialogDropdownBinding((LinearLayout) rootView, listContent, rcyList);
    }
    // id holds the failing lookup, e.g. rcyList when listContent was found but rcyList was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
