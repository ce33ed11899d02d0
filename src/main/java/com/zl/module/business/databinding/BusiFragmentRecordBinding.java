/*
 * Abstract binding for the record layout. It exposes seventeen views as final fields, set once in
 * the protected constructor: four clickable LinearLayouts, a filter row, four drop icons, a
 * refresh layout with its list, a status area, and five TextViews. The static inflate overloads
 * create the tree from busi_fragment_record through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that is already inflated. The overloads without a component argument
 * supply DataBindingUtil's default component and forward to the deprecated forms.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zl.module.business.R;

/**
 * Binding for R.layout.busi_fragment_record.
 */
public abstract class BusiFragmentRecordBinding extends ViewDataBinding {
  /**
   * The btn fields are LinearLayouts, not Button widgets, so any click handling is attached to the
   * layout itself.
   */
  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final LinearLayout btnFollower;

  @NonNull
  public final LinearLayout btnTime;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * The four drop icons are numbered only, and this class does not tie any of them to a particular
   * btn or txt field.
   */
  @NonNull
  public final ImageView imgDrop1;

  @NonNull
  public final ImageView imgDrop2;

  @NonNull
  public final ImageView imgDrop3;

  @NonNull
  public final ImageView imgDrop4;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * Declared as a SmartRefreshLayout, separate from the RecyclerView held in rcyList.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A LinearLayout status area, separate from the list; txtDesc is a TextView field of its own.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFollower;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtType;

  /**
   * The seventeen views follow _localFieldCount in alphabetical order of field name, from
   * btnContact to txtType. A concrete subclass must pass its views in exactly this order, because
   * swapping two views of the same type is not caught by the compiler.
   */
  protected BusiFragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnContact, LinearLayout btnFollower, LinearLayout btnTime, LinearLayout btnType, LinearLayout filterLayout, ImageView imgDrop1, ImageView imgDrop2, ImageView imgDrop3, ImageView imgDrop4, RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtContact, TextView txtDesc, TextView txtFollower, TextView txtTime, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContact = btnContact;
    this.btnFollower = btnFollower;
    this.btnTime = btnTime;
    this.btnType = btnType;
    this.filterLayout = filterLayout;
    this.imgDrop1 = imgDrop1;
    this.imgDrop2 = imgDrop2;
    this.imgDrop3 = imgDrop3;
    this.imgDrop4 = imgDrop4;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtContact = txtContact;
    this.txtDesc = txtDesc;
    this.txtFollower = txtFollower;
    this.txtTime = txtTime;
    this.txtType = txtType;
  }

  @NonNull
  public static BusiFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and it is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to the given parent.
    return ViewDataBinding.<BusiFragmentRecordBinding>inflateInternal(inflater, R.layout.busi_fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static BusiFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The component comes from the caller, not from DataBindingUtil's default.
    return ViewDataBinding.<BusiFragmentRecordBinding>inflateInternal(inflater, R.layout.busi_fragment_record, null, false, component);
  }

  public static BusiFragmentRecordBinding bind(@NonNull View view) {
    // Uses the default component, then applies the same cast as the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from busi_fragment_record.
    return (BusiFragmentRecordBinding)bind(component, view, R.layout.busi_fragment_record);
  }
}
