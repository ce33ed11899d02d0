/*
 * One selectable option with an id, a label, a selection flag and an attached object;
 * serialization succeeds only if t is serializable too.
 */
package com.zl.module.common.model

import java.io.Serializable

data class SelectorBean(
    //标识
    val keyOrId: String = "",
    //显示标签
    val text: String = "",
    //是否选中
    var isSelected: Boolean = false,
    //泛型对象
    val t: Any? = null
) : Serializable
