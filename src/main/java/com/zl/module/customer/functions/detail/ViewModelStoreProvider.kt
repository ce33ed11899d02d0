/*
 * Each call hands back the activity's viewModelStore, read afresh from the activity, as a
 * no-argument supplier.
 */
package com.zl.module.customer.functions.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供Activity的viewModelStore
 */
internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
