/*
 * Drives an overview dashboard that shows workload statistics, a monthly deal-amount target and a
 * choice of subordinates. Per-mode state such as month, filter, user ids and cached results lives
 * in one OverviewTeamDataProvider per value of currentType, and most properties here just forward
 * to the provider for the current mode. The network queries bind to the lifecycle owner through
 * RxLife and publish results on main-thread LiveData. querySubordinateAvailable decides whether
 * querySubordinate runs, and querySubordinate fills the user id set that team-mode achievement
 * queries send.
 */
package com.zl.module.mail.functions.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.model.TargetListBean
import com.zl.module.common.model.TargetRequestParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.DateUtil
import com.zl.module.mail.model.OverviewBlockBean
import com.zl.module.mail.model.OverviewStatisticsBean
import io.reactivex.rxjava3.disposables.Disposable
import rxhttp.RxHttp

class OverviewViewModel : BaseViewModel(), OverviewDataProvider {

    var pageKey = "OverviewViewModel"

    // 当前的看板类型
    var currentType = 0
        private set

    /**
     * Raised by every updatecurrencyEname call and never reset in this class.
     */
    var needRefreshListData = MutableLiveData(false)


    /**
     * After querySubordinate, holds the whole tree flattened in depth-first order, with each
     * parent placed before its children.
     */
    var mSubordinateChooseList = mutableListOf<SubordinateChooseListBean>()

    // 拥有下级查询权限
    var subordinateEnable: Boolean = true

    // 块信息
    private val mShowBlocks: MutableLiveData<List<OverviewBlockBean>> = MutableLiveData(ArrayList())

    // 当前月份
    private var mCurMonthData: MutableLiveData<String> = MutableLiveData()

    // 当前月份业绩
    private var mAchievementData: MutableLiveData<TargetListBean> = MutableLiveData()

    // providers
    var providerMap = HashMap<Int, OverviewTeamDataProvider>()

    /**
     * Requests the deal_order_amount target for the whole current month of the current mode. Only
     * the newest request can deliver a result, and result reports success or failure.
     */
    fun queryAchievementInfo(result: (OK: Boolean) -> Unit) {
        checkLifecycleOwner()
        // Cancels an unfinished earlier request so that a slower, older reply cannot overwrite the
        // newer month's data.
        lastAchievementDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                lastAchievementDisposable = null
            }
        }
        val requestParam = TargetRequestParam()
        requestParam.cycleType = "month"
        // Mode 0 asks for the logged-in user with indexType 3. Any other mode sends mAllUserIdList
        // as deptIds with indexType 2, and that set stays empty until querySubordinate has
        // succeeded.
        if (currentType == 0) {
            requestParam.deptIds = null
            requestParam.userId = "${AccountUtils.getUserId()}"
            requestParam.indexType = 3
        } else {
            requestParam.deptIds = mAllUserIdList.toMutableList()
            requestParam.userId = ""
            requestParam.indexType = 2
        }
        requestParam.type = "deal_order_amount"
        val curMonth = this.curMonth
        // curMonth must be year and month separated by '-'; without a '-', index 1 throws before
        // any request is sent.
        val year = curMonth.split("-")[0].toInt()
        val month = curMonth.split("-")[1].toInt()
        val monthDays = DateUtil.getMonthDays(year, month)
        // The range spans the whole month. For example, if getMonthDays returns 30, endTime is
        // curMonth followed by "-30 23:59:59".
        requestParam.startTime = "$curMonth-01 00:00:00"
        requestParam.endTime = "$curMonth-${monthDays} 23:59:59"

        val observable = RxHttp.postJson("/blade-target/targetSystem/list")
            .addAll(JSON.toJSONString(requestParam))
        lastAchievementDisposable = observable.asParser(AchievementResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe({
                // Only the first record is used; null or empty records publish a blank
                // TargetListBean so observers still receive a value.
                if (!it.records.isNullOrEmpty()) {
                    mAchievementData.value = it.records?.get(0)
                } else {
                    mAchievementData.value = TargetListBean()
                }
                // Caches the bean in the current provider so that a later curType switch can
                // republish it without a request.
                updatecurrencyEname(mAchievementData.value?.currencyEname ?: "")
                // The value was assigned just above, so it is non-null here.
                achievementBean = mAchievementData.value!!
                result.invoke(true)
            }, {
                // The caller is told of the failure first; a toast appears only when the processed
                // message is non-empty.
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    }
                }
            })
    }

    /**
     * Each holds the latest request of its kind so the next query can cancel it.
     */
    var lastAchievementDisposable: Disposable? = null
    var lastOverviewDisposable: Disposable? = null

    /**
     * Last successful workload response; it stays unchanged on failure.
     */
    var statisticsBean: OverviewStatisticsBean? = null
        private set

    /**
     * Fetches workload counts for the current filter and mode and writes them into the ten display
     * blocks.
     */
    fun queryOverviewInfo() {
        checkLifecycleOwner()
        lastOverviewDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                lastOverviewDisposable = null
            }
        }
        // A local copy, so forcing it to 0 below leaves the provider's filterType negative.
        var filterType = this.filterType
        var startTime = ""
        var endTime = ""
        var userIds = ""
        // A negative filter means a custom range. "A~B" yields startTime A and endTime B, and with
        // fewer than two parts both stay empty. The server then receives dateType 0 with the
        // explicit times.
        if (filterType < 0) {
            val tmpCustomDateRange = customDateRange
            val tmpStringList = tmpCustomDateRange.split("~")
            if (tmpStringList.size >= 2) {
                try {
                    startTime = tmpStringList[0]
                    endTime = tmpStringList[1]
                } catch (e: Exception) {
                    e.printStackTrace()
                    endTime = ""
                    startTime = ""
                }
            }
            filterType = 0
        }
        // Only team mode sends user ids; isOwn is "1" for mode 0 and "0" otherwise.
        if (currentType != 0) {
            userIds = this.userIds
        }
        val observable = RxHttp.postJson("/blade-public/appHome/workLoadView")
            .add("dateType", filterType)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("userIds", userIds)
            .add("isOwn", if (currentType == 0) "1" else "0")
        lastOverviewDisposable = observable.asParser(OverviewResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe({
                statisticsBean = it
                // Positions 0 to 9 take the counts in this fixed order, so displayOverviewInfo
                // must hold at least ten blocks.
                val tmpOverviewList = displayOverviewInfo
                tmpOverviewList[0].value = "${it.sendEmailCount}"
                tmpOverviewList[1].value = "${it.reciveEmailCount}"
                tmpOverviewList[2].value = "${it.addCustCount}"
                tmpOverviewList[3].value = "${it.followCustCount}"
                tmpOverviewList[4].value = "${it.addOpportunityCount}"
                tmpOverviewList[5].value = "${it.winOrderCount}"
                tmpOverviewList[6].value = "${it.noPayOrderCount}"
                tmpOverviewList[7].value = "${it.noPayOrderAmount}"
                tmpOverviewList[8].value = "${it.payOrderCount}"
                tmpOverviewList[9].value = "${it.payOrderAmount}"
                // Writes the updated list back through the provider setter before publishing it.
                displayOverviewInfo = tmpOverviewList
                updateDisplayBlock(displayOverviewInfo)
                updatecurrencyEname(mAchievementData.value?.currencyEname ?: "")
            }, {
                // On failure the previous blocks are republished so the view still refreshes.
                updateDisplayBlock(displayOverviewInfo)
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    }
                }
            })
    }

    /**
     * Loads the department/user tree, flattens it and rebuilds the set of user ids. Unlike the
     * other queries, an earlier call is not cancelled, and errors are dealt with without any
     * toast.
     */
    fun querySubordinate() {
        checkLifecycleOwner()
        val observable = RxHttp.get("/blade-public/sysdept/subDeptTree")
        observable.asParser(SubordinateResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe({ list ->
                mSubordinateChooseList.clear()
                if (!list.isNullOrEmpty()) {
                    mSubordinateChooseList.addAll(list)
                }
                // Example: dept D with children user U1 and dept E, where E holds user U2,
                // flattens to D, U1, E, U2 and yields the ids {U1, U2}.
                val tmpList: MutableList<SubordinateChooseListBean> = ArrayList()
                mSubordinateChooseList.forEach {
                    iteratorList(tmpList, it)
                }
                mSubordinateChooseList.clear()
                mSubordinateChooseList.addAll(tmpList)
                // The LinkedHashSet drops duplicate ids and keeps tree order; a user without an id
                // adds "".
                mAllUserIdList.clear()
                mSubordinateChooseList.forEach {
                    if (it.type == "user") {
                        mAllUserIdList.add(it.id ?: "")
                    }
                }
            }, {
                ResponseExceptionProcessor.dealException(it) { }
            })
    }

    // 获取所有有效用户ID
    var mAllUserIdList: MutableSet<String> = LinkedHashSet()
    /**
     * Example: ids {"a", "b"} give "a,b", and an empty set gives "".
     */
    val allUserIds: String
        get() = mAllUserIdList.joinToString(",") { it }

    private fun findAllUserId(ids: MutableSet<String>, bean: SubordinateChooseListBean?) {
        if (bean == null) return
        if (bean.type == "user") {
            ids.add(bean.id ?: "")
        } else if (bean.children?.isNotEmpty() == true) {
            bean.children?.forEach {
                findAllUserId(ids, it)
            }
        }
    }

    /**
     * Depth-first pre-order walk that descends into the children of every node, users included.
     */
    private fun iteratorList(tmpList: MutableList<SubordinateChooseListBean>, bean: SubordinateChooseListBean) {
        tmpList.add(bean)
        if (bean.children?.isNotEmpty() == true) {
            bean.children?.forEach {
                iteratorList(tmpList, it)
            }
        }
    }

    /**
     * Reads isOwnSubCustom from the JSON response string. Only the value 1 enables subordinates
     * and triggers querySubordinate; a missing key reads as 0, which disables them.
     */
    fun querySubordinateAvailable() {
        checkLifecycleOwner()
        val observable = RxHttp.get("/blade-public/sysdept/isOwnSubCustom")
        observable
            .asParser(SubordinateAvailableResponseParser())
            .to(RxLife.toMain(owner))
            .subscribe({
                val resultObject = JSON.parseObject(it)
                subordinateEnable = resultObject.getIntValue("isOwnSubCustom") == 1
                if (subordinateEnable) {
                    querySubordinate()
                }
            }, {
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    }
                }
            })
    }

    fun observeBlocks(): LiveData<List<OverviewBlockBean>> {
        return mShowBlocks
    }

    /**
     * Replaces the contents of the list already held in mShowBlocks and sets the same instance
     * again so observers fire. An empty waitList is ignored unless isForce is set, and the cast
     * relies on the held value being the mutable list created at construction.
     */
    fun updateDisplayBlock(waitList: List<OverviewBlockBean>, isForce: Boolean = false) {
        if (isForce) {
            val tmpList = mShowBlocks.value!! as MutableList<OverviewBlockBean>
            tmpList.clear()
            tmpList.addAll(waitList)
            mShowBlocks.value = tmpList
        } else if (waitList.isNotEmpty()) {
            val tmpList = mShowBlocks.value!! as MutableList<OverviewBlockBean>
            tmpList.clear()
            tmpList.addAll(waitList)
            mShowBlocks.value = tmpList
        }
    }

    fun observeCurMonth(): LiveData<String> {
        return mCurMonthData
    }

    fun observeAchievementData(): LiveData<TargetListBean> {
        return mAchievementData
    }

    /**
     * Setting the type switches every forwarded property to another provider. It then republishes
     * that provider's cached achievement, blocks and month without any request, except when
     * subordinates are disabled and the type is 1.
     */
    var curType: Int
        get() = currentType
        set(type) {
        currentType = type
        if (!subordinateEnable && type == 1) return
        mAchievementData.value = achievementBean
        updateDisplayBlock(displayOverviewInfo)
        mCurMonthData.value = curMonth
        }

    /**
     * Creates one provider per mode on first use, so each mode keeps its own month, filter, ids
     * and results.
     */
    fun getCurrentProvider(): OverviewTeamDataProvider {
        var provider = providerMap[currentType]
        if (provider == null) {
            provider = OverviewTeamDataProvider()
            providerMap[currentType] = provider
        }
        return provider
    }

    override var userIds: String
        get() = getCurrentProvider().userIds
        set(userIds) {
            getCurrentProvider().userIds = userIds
        }

    override val overviewMap: HashMap<Int, MutableList<OverviewBlockBean>>
        get() = getCurrentProvider().overviewMap

    /**
     * Moves the current provider's month forward, publishes it and reloads the achievement while
     * ignoring the result; setPreMonth does the same going backwards.
     */
    override fun setNextMonth() {
        getCurrentProvider().setNextMonth()
        mCurMonthData.value = curMonth
        queryAchievementInfo { }
    }

    override fun setPreMonth() {
        getCurrentProvider().setPreMonth()
        mCurMonthData.value = curMonth
        queryAchievementInfo { }
    }

    override var curMonth: String
        get() = getCurrentProvider().curMonth
        set(month) {
            getCurrentProvider().curMonth = month
        }

    override var achievementBean: TargetListBean
        get() = getCurrentProvider().achievementBean
        set(bean) {
            getCurrentProvider().achievementBean = bean
        }

    override var customDateRange: String
        get() = getCurrentProvider().customDateRange
        set(range) {
            getCurrentProvider().customDateRange = range
        }

    /**
     * Setting a filter publishes it, stores it and reloads the statistics at once.
     * changeFilterType only publishes the value, without storing it or querying.
     */
    override var filterType: Int
        get() = getCurrentProvider().filterType
        set(type) {
            mFilterTypeData.value = type
            getCurrentProvider().filterType = type
            queryOverviewInfo()
        }

    fun changeFilterType(type: Int) {
        mFilterTypeData.value = type
    }

    override var displayOverviewInfo: MutableList<OverviewBlockBean>
        get() = getCurrentProvider().displayOverviewInfo
        set(list) {
            getCurrentProvider().displayOverviewInfo = list
        }

    /**
     * Flags needRefreshListData on every call, even when the name is empty.
     */
    override fun updatecurrencyEname(name: String) {
        getCurrentProvider().updatecurrencyEname(name)
        needRefreshListData.value = true
    }

    /**
     * Has no initial value, so observers get nothing until the filterType setter or
     * changeFilterType runs.
     */
    private var mFilterTypeData: MutableLiveData<Int> = MutableLiveData()

    fun observeFilterType(): LiveData<Int> {
        return mFilterTypeData
    }

}
