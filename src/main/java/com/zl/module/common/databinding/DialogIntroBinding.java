/*
 * View binding for dialog_intro: a RoundFrameLayout root holding one TextView, txtIntro. inflate
 * builds the view detached, adds it to parent only when attachToParent is true, and passes it to
 * bind. bind finds txtIntro or throws NullPointerException carrying that id's resource name.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;
import com.zl.module.common.R;

public final class DialogIntroBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final TextView txtIntro;

  private DialogIntroBinding(@NonNull RoundFrameLayout rootView, @NonNull TextView txtIntro) {
    this.rootView = rootView;
    this.txtIntro = txtIntro;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntroBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.txtIntro;
      TextView txtIntro = rootView.findViewById(id);
      if (txtIntro == null) {
        break missingId;
      }

      // The root must be a RoundFrameLayout; any other root type throws ClassCastException.
      return new DialogIntroBinding((RoundFrameLayout) rootView, txtIntro);
    }
    // Reached only through the break, so id here is always txtIntro's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
