/*
 * On each call, returns the activity's own ViewModelStore, so view models obtained through it are
 * scoped to that activity.
 */
package com.zl.module.clew.functions.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ClewDetailActivity ViewModelStore 提供者
 */
class ClewDetailViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
