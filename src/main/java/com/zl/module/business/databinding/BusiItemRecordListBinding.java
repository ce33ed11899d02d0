/*
 * Binds the busi_item_record_list layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to an ImageView and three TextViews. The inflate overloads inflate it
 * detached, attach it only on request and hand the root to bind. bind finds imgHead,
 * txtRecordText, txtTime and txtTitle in that order and throws at the first missing one.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.business.R;

public final class BusiItemRecordListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind needs a LinearLayout root,
   * or its cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtRecordText;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private BusiItemRecordListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
      @NonNull TextView txtRecordText, @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.txtRecordText = txtRecordText;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusiItemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusiItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated row as the return value. The attach below is the only
    // place where the parent gains the row.
    View root = inflater.inflate(R.layout.busi_item_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusiItemRecordListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks straight to the throw. For a root that has imgHead and txtRecordText
    // but no txtTime, the exception names txtTime and txtTitle is never searched.
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txtRecordText;
      TextView txtRecordText = (TextView) rootView.findViewById(id);
      if (txtRecordText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BusiItemRecordListBinding((LinearLayout) rootView, imgHead, txtRecordText, txtTime,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
