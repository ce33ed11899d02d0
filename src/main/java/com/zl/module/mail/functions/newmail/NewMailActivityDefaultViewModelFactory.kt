/*
 * Supplies the activity's default ViewModel factory when invoked, for use as a lazy factory
 * producer.
 */
package com.zl.module.mail.functions.newmail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class NewMailActivityDefaultViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
