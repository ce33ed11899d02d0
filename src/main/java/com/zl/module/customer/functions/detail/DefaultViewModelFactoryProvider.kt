/*
 * Each call hands back the activity's defaultViewModelProviderFactory, read afresh from the
 * activity, as a no-argument factory supplier.
 */
package com.zl.module.customer.functions.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供Activity默认的defaultViewModelProviderFactory
 */
internal class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
