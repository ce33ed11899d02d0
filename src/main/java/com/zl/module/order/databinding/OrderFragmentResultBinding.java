/*
 * Holds typed references to the five views of the order_fragment_result layout: a RecyclerView, a
 * SmartRefreshLayout, a status LinearLayout and two TextViews, one for a description and one for a
 * result count. inflate creates the hierarchy from the layout, and bind wraps an existing one.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate. Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for this
 * layout id. The view fields are written once, in the constructor.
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

public abstract class OrderFragmentResultBinding extends ViewDataBinding {
	@Deprecated
	public static OrderFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// root, when non-null, gives the new view its layout parameters; attachToRoot decides
		// whether the view is also added under root.
		return ViewDataBinding.<OrderFragmentResultBinding>inflateInternal(inflater, R.layout.order_fragment_result, root, attachToRoot, component);
	}

	@Deprecated
	public static OrderFragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent and false yield a detached view without parent layout parameters.
		return ViewDataBinding.<OrderFragmentResultBinding>inflateInternal(inflater, R.layout.order_fragment_result, null, false, component);
	}

	public static OrderFragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static OrderFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static OrderFragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
		// The result of ViewDataBinding.bind is cast because that method returns the common base
		// type.
		return (OrderFragmentResultBinding)bind(component, view, R.layout.order_fragment_result);
	}

	public static OrderFragmentResultBinding bind(@NonNull View view) {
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

	@NonNull
	public final TextView txtResultCount;

	/**
	 * txtDesc and txtResultCount are adjacent TextView parameters. Passing them swapped would
	 * still compile but would exchange the two fields.
	 */
	protected OrderFragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
	    RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout,
	    TextView txtDesc, TextView txtResultCount) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rcyList = rcyList;
		this.smartRefreshLayout = smartRefreshLayout;
		this.statusLayout = statusLayout;
		this.txtDesc = txtDesc;
		this.txtResultCount = txtResultCount;
	}

}
