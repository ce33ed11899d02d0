/*
 * Holds one customer contact record as a data class that implements Serializable, so a whole
 * instance can go through Java serialization. Text fields default to empty strings, lists to null
 * and counters to 0, so every field is optional and a caller may fill them in one by one.
 */
package com.zl.module.common.model

import java.io.Serializable

/**
 * Equality, hashCode, toString and copy cover every constructor property, including the lists.
 * mainly alone starts at -1 rather than 0.
 */
data class CustomerContactInfo(
    var birthday: String? = "",
    var corpid: String? = "",
    var countryIdList: List<Any>? = null,
    var createName: String? = "",
    var createTime: String? = "",
    var custid: String? = "",
    var email: String? = "",
    var emailList: List<Any>? = null,
    var firstName: String? = "",
    var id: String? = "",
    var intendProductIdList: List<Any>? = null,
    var isSend: Int? = 0,
    var lastName: String? = "",
    var leadsId: String? = "",
    var lfield1: String? = "",
    var lfield10: String? = "",
    var lfield2: String? = "",
    var lfield3: String? = "",
    var lfield4: String? = "",
    var lfield5: String? = "",
    var lfield6: String? = "",
    var lfield7: String? = "",
    var lfield8: String? = "",
    var lfield9: String? = "",
    var linker: String? = "",
    var linkerSocialDtos: List<CustomerSocialAccount>? = null, //社交账号
    var mainly: Int? = -1,
    var markId: String? = "",
    var markIdList: List<Any>? = null,
    var msn: String? = "",
    var phone: String? = "",
    var postType: String? = "",
    var query: String? = "",
    var remarksl: String? = "",
    var socialAccount: String? = "",
    var socialType: String? = "",
    var sortnum: String? = "",
    var status: Int? = 0,
    var telFax: String? = "",
    var typeId: String? = "",
    var userid: String? = "",
) : Serializable //联系人
