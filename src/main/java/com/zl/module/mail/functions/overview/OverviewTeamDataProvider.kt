/*
 * Keeps the team overview's statistic blocks for each filter type, plus the month shown above
 * them. displayOverviewInfo reads or replaces the list for the current filterType, and builds a
 * zeroed default list on the first read. setPreMonth and setNextMonth step a private Calendar and
 * rewrite curMonth from it. updatecurrencyEname relabels the two amount blocks in every cached
 * list. Set filterType before touching displayOverviewInfo, because both of its accessors key on
 * it.
 */
package com.zl.module.mail.functions.overview

import android.text.SpannableStringBuilder
import com.zl.module.common.model.TargetListBean
import com.zl.module.common.utils.SpanUtils
import com.zl.module.mail.R
import com.zl.module.mail.model.OverviewBlockBean
import java.text.SimpleDateFormat
import java.util.Calendar

class OverviewTeamDataProvider : OverviewDataProvider {

    override val overviewMap: HashMap<Int, MutableList<OverviewBlockBean>> = HashMap()

    //日期界面展示，默认格式：yyyy-MM
    override var curMonth: String = ""
        get() {
            if (field.isEmpty()) {
                field = SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis())
            }
            return field
        }

    override var achievementBean: TargetListBean = TargetListBean()
        set(value) {
            field = value.copy()
        }

    override var customDateRange: String = ""

    /**
     * Starts at the current time and is moved only by setPreMonth and setNextMonth, which derive
     * curMonth from it.
     */
    private var calendar = Calendar.getInstance()

    override var filterType = 1

    override var userIds: String = ""


    //获取当前展示界面
    override var displayOverviewInfo: MutableList<OverviewBlockBean>
        get(){
            // A null or empty list is replaced by createDefaultBlock and stored. Each filterType
            // therefore gets its own list object, and later edits to it change the cached list in
            // place.
            var infoList = overviewMap[filterType]
            if (infoList.isNullOrEmpty()) {
                infoList = createDefaultBlock()
                overviewMap[filterType] = infoList
            }
            return infoList
        }
        set(value) {
            overviewMap[filterType] = value
        }

    //前一月
    override fun setPreMonth() {
        // Calendar.add rolls the year over, so stepping back from January gives December of the
        // year before.
        calendar.add(Calendar.MONTH, -1)
        curMonth = SimpleDateFormat("yyyy-MM").format(calendar.getTimeInMillis())
    }

    //后一月
    override fun setNextMonth() {
        calendar.add(Calendar.MONTH, 1)
        curMonth = SimpleDateFormat("yyyy-MM").format(calendar.getTimeInMillis())
    }

    /**
     * Appends the currency in full-width brackets. For example, name 收款订单金额 with currency USD
     * gives 收款订单金额（USD）. CNY is used when no currency is passed.
     */
    private fun createNameWithMoneyUnit(name: String, currencyName: String = "CNY"): SpannableStringBuilder {
        val text: SpannableStringBuilder = SpanUtils().append(name).append("（")
            .append(currencyName).append("）").create()

        return text
    }

    override  fun updatecurrencyEname(name: String) {

        // Indexes 7 and 9 rely on the order built by createDefaultBlock, where those positions
        // hold the two amount blocks. Every list in the map needs at least ten entries in that
        // order.
        overviewMap.forEach {
            it.value[7].name = createNameWithMoneyUnit("待收订单金额",name)
            it.value[9].name = createNameWithMoneyUnit("收款订单金额",name)

        }
    }

    //创建默认的数据集合
    fun createDefaultBlock(): MutableList<OverviewBlockBean> {
        // Builds ten blocks, each starting with the value "0". The order matters because
        // updatecurrencyEname reaches entries by index. Only the two amount blocks get a currency
        // suffix, which starts as CNY.
        val infoList: MutableList<OverviewBlockBean> = ArrayList()

            OverviewBlockBean(
                R.drawable.overview_ic_mail_send,
                "0",
                SpannableStringBuilder("发送邮件")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_mail_receive,
                "0",
                SpannableStringBuilder("接收邮件")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_customer_add,
                "0",
                SpannableStringBuilder("新增客户")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_customer_follow,
                "0",
                SpannableStringBuilder("跟进客户")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_oppotunity_add,
                "0",
                SpannableStringBuilder("新建商机")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_oppotunity_get,
                "0",
                SpannableStringBuilder("商机赢单")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_order_await_count,
                "0",
                SpannableStringBuilder("待收订单数")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_order_await_amount,
                "0",
                createNameWithMoneyUnit("待收订单金额")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_order_count,
                "0",
                SpannableStringBuilder("收款订单数")
            ).run {

                infoList.add((this))

            }
            OverviewBlockBean(
                R.drawable.overview_ic_order_amount,
                "0",
                createNameWithMoneyUnit("收款订单金额")
            ).run {

                infoList.add((this))

            }

        return infoList
    }
}
