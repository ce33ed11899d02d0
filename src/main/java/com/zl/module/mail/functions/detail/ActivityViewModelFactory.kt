/*
 * Zero-argument function that returns the activity's default ViewModelProvider.Factory. It reads
 * the factory afresh on every invocation instead of caching it.
 */
package com.zl.module.mail.functions.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactory(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
