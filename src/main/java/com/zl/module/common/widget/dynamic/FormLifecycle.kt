/*
 * Declares two no-argument callbacks, one for creation and one for destruction.
 */
package com.zl.module.common.widget.dynamic

interface FormLifecycle {
    fun onCreated()
    fun onDestroyed()
}
