/*
 * Keeps the option list, the page config and a running count of selected options, and applies the
 * selection limits from the config. load fills the list, setDefaultChecked marks ids and select
 * toggles items; each ends by setting the same list back into the LiveData so observers refresh.
 */
package com.zl.module.common.functions.selector.normal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.model.SelectorConfig

class NormalSelectorViewModel : BaseViewModel() {
    private var config: SelectorConfig? = null

    fun setConfig(config: SelectorConfig) {
        this.config = config
    }

    fun getConfig(): SelectorConfig? {
        return config
    }

    // 已选择数量
    private var selectedCount = 0

    private val mOptions: MutableLiveData<MutableList<SelectorBean>> = MutableLiveData(ArrayList())
    fun observeOptions(): LiveData<MutableList<SelectorBean>> = mOptions

    // 最后一次选择的项的索引。当maxSelectedCount==1时，用于标记需要取消之前选中项
    private var lastSelectedIndex = -1

    fun load(options: List<SelectorBean>) {
        // The existing list instance is cleared and refilled rather than replaced.
        val list = mOptions.value!!
        list.clear()
        list.addAll(options)
        mOptions.value = list
    }

    fun select(position: Int) {
        val list = mOptions.value!!
        // 限制选中项
        if (config?.maxSelectedCount == -1 || selectedCount < (config?.maxSelectedCount ?: 1) || lastSelectedIndex == position || list[position].isSelected) {
            list[position].isSelected = !list[position].isSelected
            if (list[position].isSelected) {
                ++selectedCount
            } else {
                --selectedCount
            }
            mOptions.value = list
            lastSelectedIndex = position
        } else {
            if (config?.maxSelectedCount == 1) {
                if (lastSelectedIndex != -1) {
                    // 取消之前选中的项
                    list[lastSelectedIndex].isSelected = !list[lastSelectedIndex].isSelected
                }
                list[position].isSelected = !list[position].isSelected
                mOptions.value = list
                lastSelectedIndex = position
            } else {
                showSnackbar("您最多可以选择${config?.maxSelectedCount ?: 1}个")
            }
        }
    }

    fun setDefaultChecked(idsArr: List<String>) {
        val list = mOptions.value!!
        for (j in list.indices) {
            idsArr.forEach {
                // Empty ids, such as the one a trailing comma leaves after splitting, never match.
                if (list[j].keyOrId == it && it.isNotEmpty()) {
                    list[j].isSelected = true
                    ++selectedCount
                    lastSelectedIndex = j
                }
            }
        }
        mOptions.value = list
    }

}
