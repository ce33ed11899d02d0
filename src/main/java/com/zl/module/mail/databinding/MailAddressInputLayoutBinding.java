/*
 * Holds typed references to the six views of the mail address input layout, which has a
 * LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks
 * each view up by id and either returns a fully filled holder or throws an exception naming the
 * first id it could not find. Every public field is therefore non-null on any instance a caller
 * receives.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.mail.R;

public final class MailAddressInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final RoundTextView btnShowMore;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final RecyclerView rcyMails;

  @NonNull
  public final RecyclerView rcyMatchList;

  @NonNull
  public final TextView txtLabelName;

  private MailAddressInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull RoundTextView btnShowMore, @NonNull EditText edtContent,
      @NonNull RecyclerView rcyMails, @NonNull RecyclerView rcyMatchList,
      @NonNull TextView txtLabelName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnShowMore = btnShowMore;
    this.edtContent = edtContent;
    this.rcyMails = rcyMails;
    this.rcyMatchList = rcyMatchList;
    this.txtLabelName = txtLabelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailAddressInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is never attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailAddressInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving the actual add to the step below. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mail_address_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailAddressInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that
    // failed. For example, if btnShowMore is absent, the exception names R.id.btnShowMore.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnShowMore;
      RoundTextView btnShowMore = rootView.findViewById(id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.rcyMails;
      RecyclerView rcyMails = rootView.findViewById(id);
      if (rcyMails == null) {
        break missingId;
      }

      id = R.id.rcyMatchList;
      RecyclerView rcyMatchList = rootView.findViewById(id);
      if (rcyMatchList == null) {
        break missingId;
      }

      id = R.id.txtLabelName;
      TextView txtLabelName = rootView.findViewById(id);
      if (txtLabelName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new MailAddressInputLayoutBinding((LinearLayout) rootView, btnAdd, btnShowMore,
          edtContent, rcyMails, rcyMatchList, txtLabelName);
    }
    // Turns the numeric id into its readable resource name so the exception message points at the
    // view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
