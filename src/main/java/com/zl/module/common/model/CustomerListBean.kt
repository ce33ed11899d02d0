/*
 * Holds one customer record as a Kotlin data class whose constructor properties are all nullable
 * and mutable, implementing Java Serializable and overriding toString. The three nested lists hold
 * Call, CustomerContactInfo, CustomerMarkBean, CustomerSocialAccount and FollowUser objects. For
 * Java serialization to succeed, each element in those lists and each list object itself must also
 * be serializable at runtime, or writing throws NotSerializableException.
 */
package com.zl.module.common.model

import java.io.Serializable

/**
 * Only nextFollowTime and flagUrl have default values (an empty string), so every other parameter
 * must be passed explicitly, even if it is null. Named arguments keep this long list readable.
 * Because this is a data class, equals, hashCode, copy and the componentN functions use every
 * constructor property, including the fields that toString leaves out. For example, two instances
 * that differ only in noContactDays (3 versus 7) are not equal but print identical strings. A null
 * value left in nextFollowTime or flagUrl stays null, and only an omitted argument becomes empty.
 * Adding or reordering parameters changes positional calls and the componentN numbering.
 */
data class CustomerListBean(
        //下次跟进时间
        var nextFollowTime: String ?="",
        var addrs: String ?,
        var belongTo: String ?,
        var bussType: String ?,
        var bussTypeName: String ?,
        var callList: List<Call>?,
        var corpid: String ?,
        var countryId: Int ?,
        var countryName: String ?,
        var createTime: String ?,
        var custLinkVos: List<CustomerContactInfo>?,
        var custMarkVos: List<CustomerMarkBean>?,
        var custNo: String ?,
        var custSocialVos: List<CustomerSocialAccount>?,
        var defaultEmail: String ?,
        var defaultLinker: String ?,
        var defaultRemarks: String ?,
        var defaultTelFax: String ?,
        var editTime: String ?,
        var fax: String ?,
        var field1: String ?,
        var field2: String ?,
        var field3: String ?,
        var field4: String ?,
        var field5: String ?,
        var followUserList: List<FollowUser>?,
        var followUserName: String ?,
        var fullname: String ?,
        var gradeType: Int ?,
        var gradeTypeName: String ?,
        var id: Int ?,
        var industryId: String ?,
        var industryName: String ?,
        var industryTwoId: String ?,
        var intendProductIds: String ?,
        var isCurrentUser: String ?,
        var ispublic: Boolean ?,
        var lastActionContent: String ?,
        var lastContactTime: String ?,
        var lfield1: String ?,
        var lfield2: String ?,
        var lfield3: String ?,
        var lfield4: String ?,
        var lfield5: String ?,
        var light: Int ?,
        var linkerPhone: String ?,
        var logoUrl: String ?,
        var mainProducts: String ?,
        var manager: String ?,
        var managerName: String ?,
        var markIds: String ?,
        var personName: String ?,
        var persons: String ?,
        var postType: String ?,
        var quickAccount: String ?,
        var relation: String ?,
        var remarks: String ?,
        var resource: String ?,
        var resourceId: String ?,
        var shareStatus: Int ?,
        var socailInfo: String ?,
        var socialAccounts: String ?,
        var state: Int ?,
        var talkNum: Int ?,
        var tel: String ?,
        var transferUserIds: String ?,
        var turnOver: String ?,
        var turnOverName: String ?,
        var typeId: String ?,
        var typeName: String ?,
        var userIds: String ?,
        var userid: String ?,
        var website: String ?,
        var noticeMsg: String ?,
        //未跟进时间
        var noContactDays: Int ?,
        //国旗
        var flagUrl: String ?=""

) : Serializable
{

    //不包含 nextFollowTime、noContactDays 和 flagUrl
    override fun toString(): String {
        // The string is built by hand rather than generated, so any new property must also be
        // appended here, or it will be missing from the output. Null values print as the text
        // "null", so addrs = null gives "addrs=null". Lists print through their own toString,
        // which in turn calls toString on each element, so a long callList can make the result
        // very large.
        return "CustomerListBean(addrs=$addrs, belongTo=$belongTo, bussType=$bussType" +
                ", bussTypeName=$bussTypeName, callList=$callList, corpid=$corpid, countryId=$countryId" +
                ", countryName=$countryName, createTime=$createTime, custLinkVos=$custLinkVos" +
                ", custMarkVos=$custMarkVos, custNo=$custNo, custSocialVos=$custSocialVos" +
                ", defaultEmail=$defaultEmail, defaultLinker=$defaultLinker" +
                ", defaultRemarks=$defaultRemarks, defaultTelFax=$defaultTelFax, editTime=$editTime" +
                ", fax=$fax, field1=$field1, field2=$field2, field3=$field3, field4=$field4" +
                ", field5=$field5, followUserList=$followUserList, followUserName=$followUserName" +
                ", fullname=$fullname, gradeType=$gradeType, gradeTypeName=$gradeTypeName, id=$id" +
                ", industryId=$industryId, industryName=$industryName, industryTwoId=$industryTwoId" +
                ", intendProductIds=$intendProductIds, isCurrentUser=$isCurrentUser, ispublic=$ispublic" +
                ", lastActionContent=$lastActionContent, lastContactTime=$lastContactTime" +
                ", lfield1=$lfield1, lfield2=$lfield2, lfield3=$lfield3, lfield4=$lfield4" +
                ", lfield5=$lfield5, light=$light, linkerPhone=$linkerPhone, logoUrl=$logoUrl" +
                ", mainProducts=$mainProducts, manager=$manager, managerName=$managerName" +
                ", markIds=$markIds, personName=$personName, persons=$persons, postType=$postType" +
                ", quickAccount=$quickAccount, relation=$relation, remarks=$remarks, resource=$resource" +
                ", resourceId=$resourceId, shareStatus=$shareStatus, socailInfo=$socailInfo" +
                ", socialAccounts=$socialAccounts, state=$state, talkNum=$talkNum, tel=$tel" +
                ", transferUserIds=$transferUserIds, turnOver=$turnOver, turnOverName=$turnOverName" +
                ", typeId=$typeId, typeName=$typeName, userIds=$userIds, userid=$userid" +
                ", website=$website, noticeMsg=$noticeMsg)"
    }

}
