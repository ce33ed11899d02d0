/*
 * Binds the view_debug layout into typed fields. Its LinearLayout root holds a Switch, a
 * ZeusMobileView, a ScrollViewSV and two TextViews. Both inflate overloads end in bind, which
 * resolves each child by id in a fixed order. bind either builds the object or throws an exception
 * naming the first missing id. The root does double duty: it is the private rootView returned by
 * getRoot and also the public llZeusContainer field, so both refer to one LinearLayout.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;
import com.zl.module.common.log.zeusMobile.ScrollViewSV;
import com.zl.module.common.log.zeusMobile.ZeusMobileView;

public final class ViewDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch btnSwitch;

  /**
   * Same object as the root; bind makes no child lookup for it.
   */
  @NonNull
  public final LinearLayout llZeusContainer;

  @NonNull
  public final ZeusMobileView sideDragBar;

  @NonNull
  public final ScrollViewSV svContent;

  @NonNull
  public final TextView tvActName;

  @NonNull
  public final TextView tvShowInfo;

  private ViewDebugBinding(@NonNull LinearLayout rootView, @NonNull Switch btnSwitch,
      @NonNull LinearLayout llZeusContainer, @NonNull ZeusMobileView sideDragBar,
      @NonNull ScrollViewSV svContent, @NonNull TextView tvActName,
      @NonNull TextView tvShowInfo) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.llZeusContainer = llZeusContainer;
    this.sideDragBar = sideDragBar;
    this.svContent = svContent;
    this.tvActName = tvActName;
    this.tvShowInfo = tvShowInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent, while
    // bind still receives the root itself. Attaching happens next, only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. When several views are absent, the error names only the first,
      // so btnSwitch is reported before sideDragBar.
      id = R.id.btnSwitch;
      Switch btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      // The container is the root itself rather than a found child, so nothing is checked here; a
      // root that is not a LinearLayout fails with ClassCastException.
      LinearLayout llZeusContainer = (LinearLayout) rootView;

      id = R.id.sideDragBar;
      ZeusMobileView sideDragBar = rootView.findViewById(id);
      if (sideDragBar == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollViewSV svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvActName;
      TextView tvActName = rootView.findViewById(id);
      if (tvActName == null) {
        break missingId;
      }

      id = R.id.tvShowInfo;
      TextView tvShowInfo = rootView.findViewById(id);
      if (tvShowInfo == null) {
        break missingId;
      }

      // The root is cast again for rootView, so it and llZeusContainer are the same object.
      return new ViewDebugBinding((LinearLayout) rootView, btnSwitch, llZeusContainer,
          sideDragBar, svContent, tvActName, tvShowInfo);
    }
    // getResourceName turns the id from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
