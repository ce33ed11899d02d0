/*
 * Implements every operation of the repository contract in a single class that holds no state of
 * its own.
 */
package com.zl.module.mail.datasource.repository

class MailDBRespository : IRepository {
    override fun get() {
        TODO("Not yet implemented")
    }

    override fun getAll() {
        TODO("Not yet implemented")
    }

    override fun update() {
        TODO("Not yet implemented")
    }

    override fun insert() {
        TODO("Not yet implemented")
    }

    override fun delete() {
        TODO("Not yet implemented")
    }

}
