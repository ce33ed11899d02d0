/*
 * A search history entry saved through LitePal, which maps this class to a table because it
 * extends LitePalSupport.
 */
package com.zl.module.common.model

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * The Kotlin default for from is an empty string, which differs from the column's declared default
 * value.
 */
data class SearchHistoryBean(
    //搜索内容
    @Column(nullable = false)
    var text: String,
    //搜索类型
    @Column
    var type: String,
    //搜索来源
    @Column(nullable = false, defaultValue = "duplicate")
    var from: String = "",
) : LitePalSupport()
