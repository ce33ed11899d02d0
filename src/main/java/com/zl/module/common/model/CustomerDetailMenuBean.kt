/*
 * Holds one detail menu entry: its id, name, permission key and enabled flag.
 */
package com.zl.module.common.model

/**
 * Every field may be null but defaults to 0, empty or false.
 */
data class CustomerDetailMenuBean(
        var id: Int? = 0,
        var name: String? = "",
        var permissionKey: String? = "",
        var enable: Boolean? = false
)
