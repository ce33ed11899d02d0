/*
 * Concrete binding for the list layout, whose root view is the SmartRefreshLayout itself.
 * mapBindings fills a four-slot array from the root and three descendants that have ids, and the
 * private constructor casts each slot into a parent field. No variables are bound, so the
 * remaining methods only maintain the mDirtyFlags word under the object's lock.
 */
package com.zl.module.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.order.R;

public class OrderFragmentListBindingImpl extends OrderFragmentListBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The refresh layout has no entry because, as the root, it always takes slot 0. Slots 1 to
		// 3 hold the other views, which gives a size of 4.
		sViewsWithIds.put(R.id.rcyList, 1);
		sViewsWithIds.put(R.id.statusLayout, 2);
		sViewsWithIds.put(R.id.txtDesc, 3);
	}

	public OrderFragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private OrderFragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.recyclerview.widget.RecyclerView) bindings[1]
			, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.TextView) bindings[3]
			);
		// smartRefreshLayout is the root, so clearing its tag and then calling setRootTag both act
		// on the same view.
		this.smartRefreshLayout.setTag(null);
		setRootTag(root);
		// Schedules the first binding pass by marking the binding dirty.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Nothing is stored because the layout has no variables; true is still returned for any
		// id.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flag makes hasPendingBindings return false until the next
			// invalidateAll.
			mDirtyFlags = 0;
		}
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
