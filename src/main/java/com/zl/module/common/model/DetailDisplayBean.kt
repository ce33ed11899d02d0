package com.zl.module.common.model

import androidx.annotation.Keep

/**
 * 控件展示Bean
 */
@Keep
data class DetailDisplayBean(
    var label: String? = "",// 名称
    var key: String? = "",// 字段名
    var ids: String? = "",// id
    var values: String? = "空"// 内容
)
