/*
 * Holds one customer record as a plain Kotlin data class, with no logic of its own. Scalar values
 * are nullable strings, integers and one boolean. The nested collections use the common module's
 * Call, CustomerContactInfo, CustomerMarkBean, CustomerSocialAccount and FollowUser types. Values
 * are set only through the constructor or by reassigning the mutable properties.
 */
package com.zl.module.customer.model

import com.zl.module.common.model.Call
import com.zl.module.common.model.CustomerContactInfo
import com.zl.module.common.model.CustomerMarkBean
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.common.model.FollowUser

/**
 * Every parameter is nullable but has no default, so each one, null included, must be passed when
 * constructing. As a data class, equals, hashCode, toString and copy cover every property, and the
 * lists are compared by content. Because each property is a var, changing one after using the
 * object as a HashMap key or HashSet element changes its hash, so lookups can miss it.
 */
data class DuplicateCustomerListBean(
    var addrs: String?,
    var belongTo: String?,
    var bussType: String?,
    var bussTypeName: String?,
    var callList: List<Call>?,
    var corpid: String?,
    var countryId: String?,
    var countryName: String?,
    var createTime: String?,
    var custLinkVos: List<CustomerContactInfo>?,
    var custMarkVos: List<CustomerMarkBean>?,
    var custNo: String?,
    var custSocialVos: List<CustomerSocialAccount>?,
    var defaultEmail: String?,
    var defaultLinker: String?,
    var defaultRemarks: String?,
    var defaultTelFax: String?,
    var editTime: String?,
    var fax: String?,
    var field1: String?,
    var field2: String?,
    var field3: String?,
    var field4: String?,
    var field5: String?,
    var followUserList: List<FollowUser>?,
    var followUserName: String?,
    var fullname: String?,
    var gradeType: Int?,
    var gradeTypeName: String?,
    var id: Int?,
    var industryId: String?,
    var industryName: String?,
    var industryTwoId: String?,
    var intendProductIds: String?,
    var isCurrentUser: Int?,
    var ispublic: Boolean?,
    var lastActionContent: String?,
    var lastContactTime: String?,
    var lfield1: String?,
    var lfield2: String?,
    var lfield3: String?,
    var lfield4: String?,
    var lfield5: String?,
    var light: Int?,
    var linkerPhone: String?,
    var logoUrl: String?,
    var mainProducts: String?,
    var manager: String?,
    var managerName: String?,
    var markIds: String?,
    var personName: String?,
    var persons: String?,
    var postType: String?,
    var quickAccount: String?,
    var relation: String?,
    var remarks: String?,
    var resource: String?,
    var resourceId: String?,
    var shareStatus: Int?,
    var socailInfo: String?,
    var socialAccounts: String?,
    var state: Int?,
    var talkNum: Int?,
    var tel: String?,
    var transferUserIds: String?,
    var turnOver: String?,
    var turnOverName: String?,
    var typeId: String?,
    var typeName: String?,
    var userIds: String?,
    var userid: String?,
    var website: String?
)
