/*
 * Each call returns the activity's default ViewModel factory, in the form of a factory-producing
 * lambda.
 */
package com.zl.module.mail.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class MailMainActDefaultFactoryProvider3(private val activity: ComponentActivity): () -> ViewModelProvider.Factory{
    override fun invoke() = activity.defaultViewModelProviderFactory
}
