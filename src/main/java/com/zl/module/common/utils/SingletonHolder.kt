/*
 * Lazily builds one T from the first argument using double-checked locking; later calls return it
 * and ignore their own argument.
 */
package com.zl.module.common.utils

/**
 * @description 带参单例模式的持有者
 */
open class SingletonHolder<T, A>(private var creator: ((A) -> T)?) {
    @Volatile
    private var instance: T? = null
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }
        return kotlin.synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping creator lets anything it captured be collected.
                creator = null
                created
            }
        }
    }
}
