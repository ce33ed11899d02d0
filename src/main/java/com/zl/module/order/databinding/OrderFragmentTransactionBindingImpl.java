/*
 * Concrete binding for the transaction layout. mapBindings puts the root LinearLayout in slot 0
 * and the RecyclerView in slot 1, and the private constructor casts both. The layout has no
 * variables, so the other methods only set, test and clear mDirtyFlags under the object's lock.
 */
package com.zl.module.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.order.R;

public class OrderFragmentTransactionBindingImpl extends OrderFragmentTransactionBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// rcyList takes slot 1 and the root takes slot 0, so the array passed to mapBindings has
		// size 2.
		sViewsWithIds.put(R.id.rcyList, 1);
	}
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public OrderFragmentTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private OrderFragmentTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.recyclerview.widget.RecyclerView) bindings[1]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root's tag, then setRootTag links root to this binding.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks the binding dirty so that a first binding pass is requested.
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
		boolean variableSet = true;
		// Stores nothing; the method still returns true whatever the id is.
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flag is the whole pass here, and it makes hasPendingBindings return
			// false.
			mDirtyFlags = 0;
		}
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
