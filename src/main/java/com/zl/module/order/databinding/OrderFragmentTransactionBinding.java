/*
 * Holds a typed reference to the single view of the order_fragment_transaction layout, a
 * RecyclerView. inflate creates the hierarchy from the layout, and bind wraps one that already
 * exists. Every overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a sibling. All calls therefore end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.order.R;

public abstract class OrderFragmentTransactionBinding extends ViewDataBinding {
	@Deprecated
	public static OrderFragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// If root is non-null it provides layout parameters, and attachToRoot decides whether the
		// hierarchy is also added to it.
		return ViewDataBinding.<OrderFragmentTransactionBinding>inflateInternal(inflater, R.layout.order_fragment_transaction, root, attachToRoot, component);
	}

	@Deprecated
	public static OrderFragmentTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent, so the returned view is detached and has no parent layout
		// parameters.
		return ViewDataBinding.<OrderFragmentTransactionBinding>inflateInternal(inflater, R.layout.order_fragment_transaction, null, false, component);
	}

	public static OrderFragmentTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static OrderFragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static OrderFragmentTransactionBinding bind(@NonNull View view, @Nullable Object component) {
		// ViewDataBinding.bind returns the base type, so the result is cast to this binding.
		return (OrderFragmentTransactionBinding)bind(component, view, R.layout.order_fragment_transaction);
	}

	public static OrderFragmentTransactionBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public final RecyclerView rcyList;

	/**
	 * _localFieldCount is handed to ViewDataBinding unchanged; rcyList is stored as given.
	 */
	protected OrderFragmentTransactionBinding(Object _bindingComponent, View _root,
	    int _localFieldCount, RecyclerView rcyList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rcyList = rcyList;
	}

}
