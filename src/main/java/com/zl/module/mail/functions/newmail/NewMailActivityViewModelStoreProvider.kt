/*
 * Hands out the activity's own ViewModelStore when invoked, so ViewModels are scoped to this
 * activity.
 */
package com.zl.module.mail.functions.newmail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class NewMailActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
