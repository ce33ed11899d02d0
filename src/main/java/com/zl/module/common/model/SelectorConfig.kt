/*
 * Immutable selector settings with a default for every field, so callers override only what they
 * need.
 */
package com.zl.module.common.model

import java.io.Serializable

/**
 * By default exactly one item must be selected, because both minimum and maximum counts are 1.
 */
data class SelectorConfig(
    val title: String = "选择器",
    val subtitle: String = "",
    val maxSelectedCount: Int = 1,
    val minSelectedCount: Int = 1,
    val from: String = "",
    //是否是树形数据
    val isTree: Boolean = false,
    val defaultSelected: String = "",
) : Serializable
