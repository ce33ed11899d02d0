/*
 * On each call, returns the activity's default ViewModelProvider.Factory, for any code that
 * expects a function yielding a factory.
 */
package com.zl.module.clew.functions.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ClewDetailActivity ViewModelProvider.Factory 提供者
 */
class ClewDetailViewModelFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
