/*
 * Each call returns the activity's ViewModelStore, so ViewModels created through it belong to that
 * activity.
 */
package com.zl.module.mail.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MailMainActViewModelStoreProvider4(private val activity: ComponentActivity): () -> ViewModelStore{
    override fun invoke() = activity.viewModelStore
}
