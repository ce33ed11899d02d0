/*
 * Zero-argument function that returns the activity's ViewModelStore. It reads the store at each
 * invocation, so it keeps no reference to it.
 */
package com.zl.module.mail.functions.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStore(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
