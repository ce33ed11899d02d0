/*
 * View binding for the customer_item_mail layout: a root LinearLayout holding a head image and
 * three text views for the record text, time and title. inflate creates the hierarchy and passes
 * the root to bind, which resolves the four children by id. bind returns a binding only when all
 * four exist; otherwise it throws naming the first missing one.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.customer.R;

public final class CustomerItemMailBinding implements ViewBinding {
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

  private CustomerItemMailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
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
  public static CustomerItemMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root itself; attaching to parent is
    // then done by hand.
    View root = inflater.inflate(R.layout.customer_item_mail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemMailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Children are checked in the order imgHead, txtRecordText, txtTime, txtTitle. If imgHead is
    // missing, none of the later lookups run.
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txtRecordText;
      TextView txtRecordText = rootView.findViewById(id);
      if (txtRecordText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the view passed in to be the layout's LinearLayout root.
      return new CustomerItemMailBinding((LinearLayout) rootView, imgHead, txtRecordText, txtTime,
          txtTitle);
    }
    // id still names the lookup that failed, and getResourceName converts it to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
