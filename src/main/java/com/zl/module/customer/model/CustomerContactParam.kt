/*
 * Carries a customer contact record as a mutable data class whose properties are all nullable;
 * custid, id, isSend, mainly and status are integers, and the rest are strings.
 */
package com.zl.module.customer.model

/**
 * Generated equals, hashCode and copy cover every constructor property, so two params differ if
 * any single field differs.
 */
data class CustomerContactParam(
    var birthday: String?,
    var corpid: String?,
    var createName: String?,
    var createTime: String?,
    var custid: Int?,
    var email: String?,
    var firstName: String?,
    var id: Int?,
    var isSend: Int?,
    var lastName: String?,
    var leadsId: String?,
    var lfield1: String?,
    var lfield10: String?,
    var lfield2: String?,
    var lfield3: String?,
    var lfield4: String?,
    var lfield5: String?,
    var lfield6: String?,
    var lfield7: String?,
    var lfield8: String?,
    var lfield9: String?,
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
    var userid: String?
)
