/*
 * Serializable pair giving a sort field and a sort type, both nullable.
 */
package com.zl.module.common.model

import java.io.Serializable

data class SortDto(
    var sortField: String?,
    var sortType: String?
):Serializable
