/*
 * Binds the views of the toolbar_1 layout, whose root is a Toolbar, into one object with typed
 * fields. Both inflate overloads end in bind, as does a caller that already holds an inflated
 * root. bind looks up each child by id and either builds the object or throws an exception that
 * names the first id it could not find. The root is kept twice: once as the private rootView
 * returned by getRoot, and once as the public toolbar field.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class Toolbar1Binding implements ViewBinding {
  /**
   * Holds the same Toolbar instance as the toolbar field, because bind passes the root for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  private Toolbar1Binding(@NonNull Toolbar rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnMore, @NonNull Toolbar toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root and bind receives that
    // root rather than the parent. The parent only supplies layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      TextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      // The root itself serves as the toolbar, so no lookup is made; a root that is not a Toolbar
      // fails this cast with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new Toolbar1Binding((Toolbar) rootView, btnBack, btnMore, toolbar, txtTitle);
    }
    // id still holds the last id tried. For example, if btnBack is found but btnMore is not, the
    // message names btnMore's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
