package com.zl.module.common.model

// 客户联系人
data class BusiContactInfo(
    var birthday: String?,
    var corpid: String?,
    var countryIcon: String?,
    var countryName: String?,
    var createName: String?,
    var createTime: String?,
    var custid: Int?,
    var email: String?,
    var firstName: String?,
    var id: Int?,
    var isSend: Int?,
    var lastName: String?,
    var linker: String?,
    var mainly: Int?,
    var msn: String?,
    var phone: String?,
    var postType: String?,
    var remarksl: String?,
    var socialAccount: String?,
    var socialType: String?,
    var sortnum: String?,
    var status: Int?,
    var telFax: String?,
    var userid: Long?
) : java.io.Serializable
