/*
 * Declares suspend operations that load a list of mail models as LiveData or load one mail model.
 */
package com.zl.module.mail.datasource

import androidx.lifecycle.LiveData
import com.zl.module.mail.model.BaseMailModel

interface IMailDataSourceProvider {
    suspend fun <T : BaseMailModel> getMailList(): LiveData<List<T>>
    suspend fun <T : BaseMailModel> getMail(): T
}
