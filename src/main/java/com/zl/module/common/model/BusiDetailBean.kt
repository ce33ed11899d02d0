package com.zl.module.common.model

import java.io.Serializable

/**
 * Opportunity as GET /blade-opportunity/opportunity/detail/{id} and the rows of opportunity/page
 * return it; passed whole in a Bundle ("detail") to the edit screen, which fills its form from this
 * bean's JSON by each field's submitFieldName.
 */
data class BusiDetailBean(
    var id: String? = null,
    var opportunityNo: String? = null,
    var opportunityName: String? = null,
    var custId: String? = null,
    var custName: String? = null,
    var custType: Int? = null,
    var custExist: Int? = null,
    var custLinkerId: String? = null,
    var linkerName: String? = null,
    var custLinkerListVOList: List<BusiContactInfo>? = null,
    var salesAmount: String? = null,
    var currency: String? = null,
    var currencyName: String? = null,
    var exchangeRate: String? = null,
    var stage: String? = null,
    var stageName: String? = null,
    var stageChangeDate: String? = null,
    var opportunityType: String? = null,
    var opportunityTypeName: String? = null,
    var opportunitySource: String? = null,
    var opportunitySourceName: String? = null,
    var endDate: String? = null,
    var remark: String? = null,
    var note: String? = null,
    var suggestFollowDate: String? = null,
    var followUpRecord: String? = null,
    var nextFollowTime: String? = null,
    var attention: Int? = null,
    var isMine: Boolean? = null,
    var userId: String? = null,
    var userName: String? = null,
    var createUserName: String? = null,
    var createTime: String? = null
) : Serializable
