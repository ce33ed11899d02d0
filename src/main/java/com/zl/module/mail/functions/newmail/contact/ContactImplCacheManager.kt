/*
 * Hands out one shared list operator per integer key from a lazily created process-wide instance.
 * The Type constants name the keys for the receiver, copy-to and secret-to lists.
 */
package com.zl.module.mail.functions.newmail.contact

class ContactImplCacheManager {
    private val cache = mutableMapOf<Int, ListOperator<String>>()

    object Type{
        const val TYPE_RECEIVER = 0
        const val TYPE_COPY_TO = 1
        const val TYPE_SECRET_TO = 2
    }

    companion object{
        private var instance: ContactImplCacheManager? = null
        fun get(): ContactImplCacheManager {
            return if (instance == null) {
                ContactImplCacheManager().apply {
                    instance = this
                }
            } else instance!!
        }
    }

    fun createOperator(): ListOperator<String> {
        return ListOperatorImpl<String>()
    }

    /**
     * The first lookup of a pos creates an operator, and later calls return that same one, so its
     * contents persist between screens using the manager.
     */
    fun get(pos: Int): ListOperator<String> {
        if (cache[pos] == null) {
            cache[pos] = createOperator()
        }
        return cache[pos]!!
    }
}
