/*
 * Mutable data holder grouping one report form entry's values.
 */
package com.zl.module.common.model

/**
 * Only userValue is non-nullable, so it must be supplied when constructing an instance.
 */
data class ReportFormBean(
    var column: String?,
    var content: String?,
    var name: String?,
    var selectType: String?,
    var sort: Int?,
    var state: Boolean?,
    var title: String?,
    var type: Int?,
    var value: String?,
    var userValue: String,
)
