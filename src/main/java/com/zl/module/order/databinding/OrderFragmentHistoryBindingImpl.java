/*
 * Concrete binding for the history layout. The public constructor lets mapBindings collect the
 * root and the three views with ids into a four-slot array, and the private constructor casts
 * those slots into the parent's fields. The layout binds no variables, so the other methods only
 * set, test and clear the mDirtyFlags word while holding the object's lock.
 */
package com.zl.module.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.order.R;

public class OrderFragmentHistoryBindingImpl extends OrderFragmentHistoryBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Each id maps to its slot in the bindings array. Slot 0 is the root LinearLayout, so the
		// size passed to mapBindings is 4.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.historyTitleLayout, 1);
		sViewsWithIds.put(R.id.btnDelete, 2);
		sViewsWithIds.put(R.id.rcyList, 3);
	}
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public OrderFragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private OrderFragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.FrameLayout) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root's tag, then setRootTag links root to this binding.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks the binding dirty so that one binding pass is scheduled after construction.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces the initial all-ones value with a single bit; any nonzero value counts as
			// pending.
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
		boolean variableSet = true;
		// No variables exist, so nothing is stored, yet true is returned for every id.
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// There is nothing to write into the views; clearing the flag makes hasPendingBindings
			// return false until invalidateAll runs again.
			mDirtyFlags = 0;
		}
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
