/*
 * Holds two lists of Long values, and both start as null.
 */
package com.zl.module.common.model

data class CustomerNoticeListBean(
    var willToPubliSeaCustInfos: List<Long>? = null,
    var noContactCustInfos: List<Long>? = null
)
