package com.zl.module.common.model

import androidx.annotation.Keep

/**
 * isTitle and clickable default to false, so a plain row needs neither; images and t may be null.
 */
@Keep
data class DetailItemBean<T>(
    val key: String,
    val name: String,
    val value: String,
    val images: MutableList<String>?,
    val t: T?,
    val isTitle: Boolean = false,
    val clickable: Boolean = false,
) {
    /** A plain row as the product detail builds it: the label under key, the shown value under clickValue. */
    constructor(value: String, key: String, clickValue: String = "") :
        this(key = value, name = key, value = clickValue, images = null, t = null)
}
