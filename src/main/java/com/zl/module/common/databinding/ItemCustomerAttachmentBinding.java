/*
 * Binds the item_customer_attachment layout, whose FrameLayout root holds an ImageView
 * imgEmailType, a RoundTextView txtFileType and four TextViews for file name, size, sender and
 * time. inflate inflates the layout without attaching, optionally adds it to the parent, and calls
 * bind. bind resolves the six ids in order and returns a holder whose fields are all non-null.
 * Otherwise it throws NullPointerException naming the first missing id.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.R;

public final class ItemCustomerAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgEmailType;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  /**
   * RoundTextView comes from the com.flyco.roundview library. The lookup in bind casts to it, so a
   * plain TextView with this id throws ClassCastException.
   */
  @NonNull
  public final RoundTextView txtFileType;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtTime;

  private ItemCustomerAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgEmailType, @NonNull TextView txtFileName,
      @NonNull TextView txtFileSize, @NonNull RoundTextView txtFileType,
      @NonNull TextView txtFrom, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgEmailType = imgEmailType;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtFileType = txtFileType;
    this.txtFrom = txtFrom;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back this layout's FrameLayout root rather than
    // the parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.item_customer_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run as imgEmailType, txtFileName, txtFileSize, txtFileType, txtFrom,
    // txtTime. If txtFileSize is the first missing view, the three lookups after it never run.
    missingId: {
      id = R.id.imgEmailType;
      ImageView imgEmailType = rootView.findViewById(id);
      if (imgEmailType == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = rootView.findViewById(id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txtFileType;
      // Unlike its neighbours, this id must resolve to a RoundTextView, not just any TextView.
      RoundTextView txtFileType = rootView.findViewById(id);
      if (txtFileType == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = rootView.findViewById(id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. Handing a non-FrameLayout root to bind throws
      // ClassCastException here.
      return new ItemCustomerAttachmentBinding((FrameLayout) rootView, imgEmailType, txtFileName,
          txtFileSize, txtFileType, txtFrom, txtTime);
    }
    // The failing id is turned into its resource name. getResourceName throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
