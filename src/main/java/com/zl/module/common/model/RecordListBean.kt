package com.zl.module.common.model

import java.io.Serializable

/**
 * <p>
 * Description： 跟进记录
 */
data class RecordListBean(
    var corpid: String?,
    var custid: Int?,
    var email: String?,
    var emailId: String?,
    var emailType: String?,
    var icon: String?,
    var id: Int?,
    var leadsId: String?,
    var linker: String?,
    var linkerName: String?,
    var logTime: String?,
    var operContent: String?,
    var operName: String?,
    var operTo: String?,
    var operTopic: String? = "",
    var operType: Int? = 0,
    var attachCount: Int? = 0,
    var opportunityId: Int?,
    var opportunityName: String?,
    var opportunityNo: String?,
    var orderId: String?,
    var orderName: String?,
    var orderNo: String?,
    var userid: String?,
    var operLogAttachList: MutableList<RecordAttachmentBean>
) : Serializable
