/*
 * Holds typed references to three views of the order_fragment_history layout: a delete image, a
 * title frame and a RecyclerView list. Callers get an instance from inflate, which creates the
 * view hierarchy from the layout, or from bind, which wraps a hierarchy that already exists. Each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * forwards to a sibling. All paths therefore end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The three view fields are set once in the
 * constructor and never reassigned.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.order.R;

public abstract class OrderFragmentHistoryBinding extends ViewDataBinding {
	@Deprecated
	public static OrderFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// If root is non-null it supplies layout parameters, and attachToRoot decides whether the
		// new hierarchy is also added to it.
		return ViewDataBinding.<OrderFragmentHistoryBinding>inflateInternal(inflater, R.layout.order_fragment_history, root, attachToRoot, component);
	}

	@Deprecated
	public static OrderFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Passes a null parent and false, so the view comes back detached and without parent
		// layout parameters.
		return ViewDataBinding.<OrderFragmentHistoryBinding>inflateInternal(inflater, R.layout.order_fragment_history, null, false, component);
	}

	public static OrderFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static OrderFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static OrderFragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
		// ViewDataBinding.bind returns its common base type, so the result is cast down to this
		// layout's binding.
		return (OrderFragmentHistoryBinding)bind(component, view, R.layout.order_fragment_history);
	}

	public static OrderFragmentHistoryBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public final ImageView btnDelete;

	@NonNull
	public final FrameLayout historyTitleLayout;

	@NonNull
	public final RecyclerView rcyList;

	/**
	 * _localFieldCount goes to ViewDataBinding unchanged; the views are stored exactly as the
	 * subclass resolved them.
	 */
	protected OrderFragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
	    ImageView btnDelete, FrameLayout historyTitleLayout, RecyclerView rcyList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnDelete = btnDelete;
		this.historyTitleLayout = historyTitleLayout;
		this.rcyList = rcyList;
	}
}
