/*
 * Concrete binding for the result layout. mapBindings gathers the root LinearLayout and five views
 * with ids into a six-slot array, and the private constructor casts each slot into its parent
 * field. No variables exist, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags while holding the object's lock.
 */
package com.zl.module.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.order.R;

public class OrderFragmentResultBindingImpl extends OrderFragmentResultBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 5 come from these ids and slot 0 is the root, which gives size 6. The private
		// constructor reads the same slot numbers, so any change here has to be mirrored there.
		sViewsWithIds.put(R.id.txtResultCount, 1);
		sViewsWithIds.put(R.id.smartRefreshLayout, 2);
		sViewsWithIds.put(R.id.rcyList, 3);
		sViewsWithIds.put(R.id.statusLayout, 4);
		sViewsWithIds.put(R.id.txtDesc, 5);
	}
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public OrderFragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private OrderFragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent constructor's order, not the slot numbers: slot 3, then
		// slots 2, 4, 5 and 1.
		super(bindingComponent, root, 0
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[1]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root LinearLayout's tag before setRootTag links root to this binding.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets the dirty flag so that one binding pass runs after construction.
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
		// No variable is stored, yet every id is reported as set.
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
			// Only clears the pending flag, because there are no expressions to apply to the
			// views.
			mDirtyFlags = 0;
		}
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
