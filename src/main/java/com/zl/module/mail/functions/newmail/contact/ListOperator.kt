/*
 * Contract for a mutable list whose contents can also be observed as LiveData, with add, delete,
 * lookup, update and whole-list replacement.
 */
package com.zl.module.mail.functions.newmail.contact

import androidx.lifecycle.LiveData

interface ListOperator<T> {
    fun add(item: T): Boolean
    fun add(items: List<T>): Boolean
    fun addWithDistinct(item: T): Boolean
    fun addWithDistinct(items: List<T>): Boolean
    fun delete(position: Int): Boolean
    fun delete(item: T): Boolean
    fun update(position: Int, item: T)
    fun find(item: T): Int
    fun get(position: Int): T?
    fun get(): List<T>
    fun getObservable(): LiveData<List<T>>
    fun clear()
    fun reset(list: MutableList<T>)
}
