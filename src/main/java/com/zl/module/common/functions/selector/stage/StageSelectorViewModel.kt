/*
 * Loads the sales stages, sorts them by opportunityStatus and gives only the first item of each
 * status group a heading, then publishes the list through LiveData. The list object in mStageData
 * is shared by every method: each one changes it in place and then reassigns it so observers are
 * notified. selectedCount and lastSelectedIndex keep the selection state between calls. select
 * applies the limit from config. queryStage must have delivered items before setDefaultChecked or
 * select can act on them.
 */
package com.zl.module.common.functions.selector.stage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiStageBean
import com.zl.module.common.model.SelectorConfig

import rxhttp.RxHttp

class StageSelectorViewModel : BaseViewModel() {

    var config: SelectorConfig? = null
    var selectedCount = 0
    private val mStageData = MutableLiveData<MutableList<BusiStageBean>>(mutableListOf())
    var lastSelectedIndex = -1

    fun observeData(): LiveData<MutableList<BusiStageBean>> = mStageData


    /**
     * 请求销售阶段数据
     */
    fun queryStage(result: (success: Boolean) -> Unit) {
        checkLifecycleOwner()
        // RxLife.toMain delivers results on the main thread, which setting mStageData.value
        // requires.
        RxHttp.get("/blade-opportunity/opportunityStage/list")
            .asParser(StageListParser())
            .to(RxLife.toMain(owner))
            .subscribe({
                // The value is never null here: it starts as an empty list and is only ever
                // reassigned to that same list.
                mStageData.value!!.apply {
                    clear()
                    if (!it.isNullOrEmpty()) addAll(it)
                    if (size > 1) {
                        // Sorting puts equal statuses next to each other, which the heading step
                        // below depends on.
                        sortWith(OpportunityStatusComparator())
                    }
                    for (i in indices) {
                        val model = this[i]
                        model.isSelected = false
                        // A status other than 0, 1 or 2 keeps whatever groupTitle it arrived with.
                        when (model.opportunityStatus) {
                            0 -> model.groupTitle = "进行中"
                            1 -> model.groupTitle = "赢单状态"
                            2 -> model.groupTitle = "输单状态"
                        }
                        // For statuses [0, 0, 1] the titles become "进行中", "", "赢单状态".
                        if (size > i - 1 && i - 1 >= 0 && this[i - 1].opportunityStatus == this[i].opportunityStatus) {
                            this[i].groupTitle = ""
                        }
                    }
                    mStageData.value = this
                }
                result(true)
            }, {
                mStageData.value!!.apply {
                    clear()
                    mStageData.value = this
                }
                result(false)
                showSnackbar("销售阶段数据查询失败")
            })
    }

    /**
     * 选项初始化
     */
    fun setDefaultChecked(idsArr: List<String>) {
        // Each match toggles isSelected rather than setting it, so a duplicate id in idsArr flips
        // the item twice but counts it twice.
        mStageData.value!!.run {
            forEachIndexed { i, data ->
                idsArr.forEach {
                    if (data.id.toString() == it && it.isNotEmpty()) {
                        data.isSelected = !data.isSelected!!
                        selectedCount++
                        lastSelectedIndex = i
                    }
                }
            }
            mStageData.value = this
        }
    }

    /**
     * 条目选择
     */
    fun select(position: Int) {
        mStageData.value!!.also {
            // With config null the limit is 1, and -1 means no limit. This branch is taken only at
            // the limit, when tapping a different, unselected item.
            if (config?.maxSelectedCount != -1 && (selectedCount >= (config?.maxSelectedCount
                    ?: 1)) && lastSelectedIndex != position && it[position].isSelected != true
            ) {
                // In single choice the previous item is swapped for the new one, so selectedCount
                // stays the same: with count 1 and last index 2, tapping 5 turns item 2 off and
                // item 5 on.
                if (config?.maxSelectedCount == 1) {
                    if (lastSelectedIndex != -1) {
                        it[lastSelectedIndex].isSelected = !it[lastSelectedIndex].isSelected!!
                    }
                    it[position].isSelected = !it[position].isSelected!!
                    mStageData.value = it
                    lastSelectedIndex = position
                } else {
                    showSnackbar("您最多可以选择${config?.maxSelectedCount ?: 1}个")
                }
            } else {
                // Reached when under the limit or when tapping an already selected item, which
                // toggles it and adjusts the count.
                it[position].apply {
                    isSelected = !isSelected!!
                    if (isSelected!!) {
                        selectedCount++
                    } else {
                        selectedCount--
                    }
                    mStageData.value = it
                    // This is updated even when the tap deselects the item.
                    lastSelectedIndex = position
                }
            }
        }
    }
}
