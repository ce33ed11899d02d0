/*
 * Contract for an overview statistics source: block lists cached in overviewMap, a month paged
 * back and forth, filter type, user ids, a custom date range, and a currency-name update.
 */
package com.zl.module.mail.functions.overview

import com.zl.module.common.model.TargetListBean
import com.zl.module.mail.model.OverviewBlockBean

interface OverviewDataProvider {

    val overviewMap: HashMap<Int, MutableList<OverviewBlockBean>>
        get

    var curMonth: String

    //获取当前展示界面
    var displayOverviewInfo: MutableList<OverviewBlockBean>

    //前一月
    fun setPreMonth()

    //后一月
    fun setNextMonth()

    //自定义日期范围
    var customDateRange: String

    //日期类型
    var filterType: Int

    //userId
    var userIds: String

    fun  updatecurrencyEname(name:String)

    var achievementBean: TargetListBean

}
