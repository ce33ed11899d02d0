/*
 * Holds typed references to the four views of the order_fragment_list layout: a RecyclerView, a
 * SmartRefreshLayout, a status LinearLayout and a description TextView. inflate builds the
 * hierarchy from the layout, and bind wraps one that is already inflated. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to a sibling overload. Every route
 * therefore reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout
 * id. The fields are assigned once, in the constructor.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.order.R;

public abstract class OrderFragmentListBinding extends ViewDataBinding {
	@Deprecated
	public static OrderFragmentListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// A non-null root provides layout parameters, and attachToRoot controls whether the
		// inflated hierarchy is also added to it.
		return ViewDataBinding.<OrderFragmentListBinding>inflateInternal(inflater, R.layout.order_fragment_list, root, attachToRoot, component);
	}

	@Deprecated
	public static OrderFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// With a null parent the view is returned detached, without any parent layout parameters.
		return ViewDataBinding.<OrderFragmentListBinding>inflateInternal(inflater, R.layout.order_fragment_list, null, false, component);
	}

	public static OrderFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static OrderFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static OrderFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id tells ViewDataBinding which binding to produce for view, and the cast
		// narrows the base type it returns.
		return (OrderFragmentListBinding)bind(component, view, R.layout.order_fragment_list);
	}

	public static OrderFragmentListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public final RecyclerView rcyList;

	@NonNull
	public final SmartRefreshLayout smartRefreshLayout;

	@NonNull
	public final LinearLayout statusLayout;

	@NonNull
	public final TextView txtDesc;

	/**
	 * The views arrive in the order rcyList, smartRefreshLayout, statusLayout, txtDesc, and each
	 * is stored as given.
	 */
	protected OrderFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
	    RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout,
	    TextView txtDesc) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rcyList = rcyList;
		this.smartRefreshLayout = smartRefreshLayout;
		this.statusLayout = statusLayout;
		this.txtDesc = txtDesc;
	}

}
