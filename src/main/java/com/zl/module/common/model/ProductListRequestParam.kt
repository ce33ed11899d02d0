/*
 * Holds the parameters for a list request: each filter string defaults to empty, current defaults
 * to 1 and size to 20, and the object is Serializable.
 */
package com.zl.module.common.model

import java.io.Serializable

/**
 * 列表接口参数
 */
data class ProductListRequestParam (
    var query: String? = "",
    var releaseStatus: String? = "",
    var userIdStr: String? = "",
    var userIdNames: String? = "",
    var typeIds: String? = "",
    var typeIdsNames: String? = "",
    var productSourceStr: String? = "",
    var productSourceNames: String? = "",
    var createStartDate: String? = "",
    var createEndDate: String? = "",
    var updateStartDate: String? = "",
    var updateEndDate: String? = "",
    var current: Int = 1,
    var size: Int = 20
) : Serializable {
    
    /**
     * Empties the ten filter fields only; query, releaseStatus, current and size keep their
     * values, so a caller wanting the first page again must reset current itself.
     */
    fun reset() {
        userIdStr = ""
        userIdNames = ""
        typeIds = ""
        typeIdsNames = ""
        productSourceStr = ""
        productSourceNames = ""
        createStartDate = ""
        createEndDate = ""
        updateStartDate = ""
        updateEndDate = ""
    }
}
