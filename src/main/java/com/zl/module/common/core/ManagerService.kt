/*
 * Lifecycle callbacks that AppService invokes on each registered component.
 */
package com.zl.module.common.core

interface ManagerService {
    fun onServiceCreate()
    fun onServiceDestroy()
}
