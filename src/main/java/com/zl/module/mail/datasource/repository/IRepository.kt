/*
 * Declares parameterless repository operations for reading one or all items, updating, inserting
 * and deleting, each returning Unit.
 */
package com.zl.module.mail.datasource.repository

interface IRepository {
    fun get()
    fun getAll()
    fun update()
    fun insert()
    fun delete()
}
