/*
 * Implements the mail data source contract, with a companion accessor that hands out a provider
 * instance on request.
 */
package com.zl.module.mail.datasource

import androidx.lifecycle.LiveData
import com.zl.module.mail.model.BaseMailModel

class MailDataSourceProvider : IMailDataSourceProvider {

    companion object {
        /**
         * get() returns this instance only once a caller assigns it, because nothing in this class
         * ever assigns it.
         */
        var provider: MailDataSourceProvider? = null

        // Returns the stored provider, or a fresh one without storing it
        fun get(): MailDataSourceProvider {
            if (provider == null) {
                return MailDataSourceProvider()
            }
            return provider!!
        }
    }

    override suspend fun <T : BaseMailModel> getMailList(): LiveData<List<T>> {
        TODO("Not yet implemented")
    }

    override suspend fun <T : BaseMailModel> getMail(): T {
        TODO("Not yet implemented")
    }
}
