package com.zl.module.common.model

import java.io.Serializable

/**
 * Customer detail as GET /blade-custom/custInfo/detail/{custId} returns it; also filled from a lead
 * or a scanned card and passed whole in a Bundle ("clew_to_customer"), so every nested type is
 * Serializable too. The field names are the keys of the customer form (custRequired/query).
 */
data class CustomerDetailBean1(
    var id: String? = null,
    var custNo: String? = null,
    var fullname: String? = null,
    var quickAccount: String? = null,
    var bussType: String? = null,
    var bussTypeName: String? = null,
    var custSocialDtos: List<CustomerSocialAccount>? = null, //社交账号
    var belongTo: String? = null,
    var gradeType: Int? = null,
    var gradeTypeName: String? = null,
    var website: String? = null,
    var persons: String? = null,
    var personName: String? = null,
    var enclosure: String? = null,
    var field1: String? = null,
    var field2: String? = null,
    var field3: String? = null,
    var field4: String? = null,
    var field5: String? = null,
    var field6: String? = null,
    var field7: String? = null,
    var field8: String? = null,
    var field9: String? = null,
    var field10: String? = null,
    var intendProductIds: String? = null,
    var mainProducts: String? = null,
    var turnOver: String? = null,
    var turnOverName: String? = null,
    var addrs: String? = null,
    var countryId: Int? = null,
    var countryName: String? = null,
    var industryId: String? = null,
    var industryName: String? = null,
    var typeId: String? = null,
    var typeName: String? = null,
    var resourceId: String? = null,
    var resource: String? = null,
    var markIds: String? = null,
    var markNames: String? = null,
    var remarks: String? = null,
    var remarksl: String? = null,
    var tel: String? = null,
    var fax: String? = null,
    var logoUrl: String? = null,
    var custLinkDtos: MutableList<CustomerContactInfo>? = null, //联系人
    var lastActionContent: String? = null,
    var shareStatus: Int? = null,
    var userid: String? = null,
    var createTime: String? = null,
    var followUserName: String? = null,
    var followUserList: List<FollowUser>? = null,
    var attention: Int? = null, //1 已关注
    var nextFollowTime: String? = null,
    var ispublic: Boolean? = null,
) : Serializable
