/*
 * Abstract binding for the product edit layout. It exposes three TextViews, five EditTexts and a
 * delete button as final fields, each set once in the protected constructor. The static inflate
 * overloads build the view tree from busi_fragment_product_edit through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated ones.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.module.business.R;

/**
 * Binding for R.layout.busi_fragment_product_edit.
 */
public abstract class BusiFragmentProductEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtMode;

  /**
   * The five input fields differ only by number, and nothing in this class assigns a meaning to
   * any of them.
   */
  @NonNull
  public final EditText edtInput1;

  @NonNull
  public final EditText edtInput2;

  @NonNull
  public final EditText edtInput3;

  @NonNull
  public final EditText edtInput4;

  @NonNull
  public final EditText edtInput5;

  /**
   * Unlike the inputs, the delete control is declared as a TextView, not a button type.
   */
  @NonNull
  public final TextView btnDelete;

  /**
   * The nine views follow _localFieldCount in field declaration order. The concrete subclass
   * passes bindings[1] through bindings[9] in that same order, so a parameter moved here must be
   * moved in its casts too.
   */
  protected BusiFragmentProductEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtName, TextView txtCode, TextView txtMode, EditText edtInput1, EditText edtInput2, EditText edtInput3, EditText edtInput4, EditText edtInput5, TextView btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtName = txtName;
    this.txtCode = txtCode;
    this.txtMode = txtMode;
    this.edtInput1 = edtInput1;
    this.edtInput2 = edtInput2;
    this.edtInput3 = edtInput3;
    this.edtInput4 = edtInput4;
    this.edtInput5 = edtInput5;
    this.btnDelete = btnDelete;
  }

  @NonNull
  public static BusiFragmentProductEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and it is forwarded as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the new root to the parent only when attachToRoot is true.
    return ViewDataBinding.<BusiFragmentProductEditBinding>inflateInternal(inflater, R.layout.busi_fragment_product_edit, root, attachToRoot, component);
  }

  @NonNull
  public static BusiFragmentProductEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<BusiFragmentProductEditBinding>inflateInternal(inflater, R.layout.busi_fragment_product_edit, null, false, component);
  }

  public static BusiFragmentProductEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentProductEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from busi_fragment_product_edit.
    return (BusiFragmentProductEditBinding)bind(component, view, R.layout.busi_fragment_product_edit);
  }
}
