/*
 * Holds six nullable integer counts, each defaulting to 0, in a Serializable data class.
 */
package com.zl.module.common.model

import java.io.Serializable

data class WorkbenchCountBean(
    var movePublicNumber: Int? = 0,
    var total: Int? = 0,
    var noReadNumber: Int? = 0,
    var notContactNumber: Int? = 0,
    var taskNumber: Int? = 0,
    var approvalNumber: Int? = 0
):Serializable
