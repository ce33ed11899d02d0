/*
 * Binds the busi_item_product_video layout to two ImageViews, imgPlay and imgVideo, under a
 * ConstraintLayout root. inflate inflates the layout detached, adds it to the parent when
 * requested, and passes the root to bind. bind finds both images and returns an instance, or
 * throws naming the first ID that was not found.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.business.R;

public final class BusiItemProductVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgVideo;

  private BusiItemProductVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPlay, @NonNull ImageView imgVideo) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgVideo = imgVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.busi_item_product_video, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemProductVideoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // imgPlay is looked up before imgVideo, so when both are absent the exception names imgPlay.
    missingId: {
      id = R.id.imgPlay;
      ImageView imgPlay = (ImageView) rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = (ImageView) rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      // Both image lookups and the root cast to ConstraintLayout must succeed for an instance to
      // exist.
      return new BusiItemProductVideoBinding((ConstraintLayout) rootView, imgPlay, imgVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
