/*
 * Mutable data holder for one report entry, carrying a nested list of ReportRecord items and a
 * fastjson-annotated dataJson field.
 */
package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every field except isSelect must be passed on construction; isSelect defaults to false and can
 * be changed afterwards.
 */
data class ReportListBean(

    var createTime     : String?,
    var createUserId   : Long?,
    @JSONField var dataJson : String?,                   //返回中json字段带有注解需要自定义解析类型
    var draft          : Int?,
    var id             : Int?,
    var read           : Int?,
    var reportRecordList: List<ReportRecord>?,
    var reportTitle    : String?,
    var templateId     : String?,
    var tenantId       : String?,
    var type           : Int?,
    var userName       : String?,

    // 非返回字段
    var isSelect       : Boolean?                = false
)
