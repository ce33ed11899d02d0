/*
 * Sealed root of the load states, so a when over it can cover every subclass without an else
 * branch.
 */
package com.zl.module.mail.state.type

sealed class StatusType {

    abstract fun getDescription(): String
    abstract fun getImageRes(): Int

}
