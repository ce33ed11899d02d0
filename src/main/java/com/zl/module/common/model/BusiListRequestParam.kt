package com.zl.module.common.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Description: CRM-列表搜索使用的公共字段类
 */
data class BusiListRequestParam
/**
 * Defaults describe an unfiltered first page of 20 items with both sort fields set to 1. Filter
 * ids default to an empty string, while display-name fields default to null.
 */
constructor(
        var attention: String = "", //是否关注 1关注 0 不关注
        @get:JSONField(name = "isNote") // a String getter named is… is written by fastjson only under its JSON name
        var isNote: String = "", //关联备注：1 是  0否
        var keyWord: String = "", //关键字
        var keyWordType: String = "", //关键字搜索类型
        var loseReasonId: String? = "", //丢单原因 （选项集）
        var loseReasonName: String? = null, //丢单原因 （选项集）
        var opportunitySource: String = "", //机会来源（选项集）
        var userIds: String = "", //销售人员id 多个用逗号隔开
        var userIdList: List<String>? = null, //销售人员id

        @JSONField(serialize = false) // 不需要序列化
        var opportunitySourceNames: String? = null, //机会来源名称,多个用逗号隔开

        var startDate: String = "", //预计成交日期开始时间
        var endDate: String = "", //预计成交日期结束时间
        var followStartTime: String = "", //最近跟进开始时间
        var followEndTime: String = "", //最近跟进结束时间
        var stage: String = "", //机会阶段id

        var stageNames: String? = null, //机会阶段名称,多个用逗号隔开

        var opportunityType: String = "", //机会状态id id，多个用逗号隔开
        var opportunityTypeName: String? = null, //机会状态名称
        var sortFieldDate: Int = 1, //排序字段: 时间字段
        var sortFieldPrice: Int = 1, //排序字段: 金额字段
        var current: Int = 1,
        var size: Int = 20,
) : Serializable {
    // Restores the filter fields to their constructor defaults. It leaves userIds, userIdList,
    // both sort fields, current and size unchanged, so the salesperson selection, sort order and
    // page position survive a reset. Callers wanting page one must set current themselves.
    fun reset() {
        this.isNote = ""
        this.attention = ""
        this.keyWord = ""
        this.keyWordType = ""
        // This goes back to an empty string, not null, matching its default even though the type
        // is nullable.
        this.loseReasonId = ""
        this.loseReasonName = null
        this.opportunitySource = ""
        this.opportunitySourceNames = null
        this.startDate = ""
        this.endDate = ""
        this.stage = ""
        this.stageNames = null
        this.opportunityType = ""
        this.opportunityTypeName = null
        this.followStartTime = ""
        this.followEndTime = ""
    }
}
