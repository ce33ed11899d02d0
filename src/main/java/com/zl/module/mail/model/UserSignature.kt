package com.zl.module.mail.model

/**
 * 邮箱签名模板
 */
data class UserSignature(
    //企业号
    var corpid: String? = "",
    //附件ID
    var fileGuid: String? = "",
    //邮件HTML
    var htmlContent: String? = "",
    //签名名称
    var htmlName: String? = "",
    //签名类型
    var htmlType: Int? = 1,
    var id:Int?=0,
    //是否为默认签名
    var isDefault: Boolean? = false,

    //上级
    var parentID:String?="",
    //排序
    var sortID:String?="",
    //状态
    var status:String?="",
    //用户ID
    var userID:Long?=0,
    //用户ID合集
    var userRange:String?="",

    var isSelected:Boolean?=false
){
    /**
     * 创建默认签名
     */
    fun createDefault(name:String) : UserSignature{
        // Only the name is set; this instance is changed in place and returned, so the caller gets
        // the same object back, not a copy.
        htmlName = name
        return this
    }
}
