/*
 * Holds one grid menu entry; only name is required, and id defaults to 0, not null.
 */
package com.zl.module.common.model

data class MenuGridBean(var id: Int? = 0, var name: String, var iconRes: Int = 0)
