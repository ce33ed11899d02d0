/*
 * Works out whether the user may view subordinates' orders, and loads the department tree used to
 * pick subordinates. querySubordinateAvailable reads the isOwnSubCustom flag from a JSON string
 * reply and publishes it through subordinateEnableState. On error it falls back to false and shows
 * a toast. querySubordinate replaces mSubordinateChooseList with the tree, flattened depth-first
 * by iteratorList. Both methods call checkLifecycleOwner before sending their request.
 */
package com.zl.module.order.functions.list

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class OrderListViewModel : BaseViewModel() {
    var subordinateEnable = false
    var subordinateEnableState = MutableLiveData(false)
    var mSubordinateNames: String = "全部下属"
    var page = 1
    var pageKey: String = "order_list"
    var mSubordinateChooseList: MutableList<SubordinateChooseListBean> = ArrayList()

    fun setSubordinateNames(names: String) {
        mSubordinateNames = names
    }

    fun querySubordinateAvailable() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/isOwnSubCustom")
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val jsonObject = JSON.parseObject(it)
                // Only a value of 1 turns the feature on; fastjson's getIntValue gives 0 for a
                // missing key, so a missing key means false.
                subordinateEnable = jsonObject.getIntValue("isOwnSubCustom") == 1
                subordinateEnableState.value = subordinateEnable
            }) {
                subordinateEnable = false
                subordinateEnableState.value = subordinateEnable
                ResponseExceptionProcessor.dealException(it) { message ->
                    if (message.isNotEmpty()) showToast(message)
                }
            }
    }

    fun querySubordinate() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/subDeptTree")
            .asParser(object : ResponseParser<List<SubordinateChooseListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                //如果成功 清除之前选中的节点
                mSubordinateChooseList.clear()
                // An empty reply leaves the list empty and lowers page, but only while page is
                // above 1.
                if (it.isNullOrEmpty()) {
                    if (page > 1) {
                        page--
                    }
                } else {
                    mSubordinateChooseList.addAll(it)
                }
                // Flattening puts parents before their children. For example, root A with child B
                // (which has child C) and a second child D gives A, B, C, D.
                val tmpList: MutableList<SubordinateChooseListBean> = ArrayList()
                for (item in mSubordinateChooseList) {
                    iteratorList(tmpList, item)
                }
                mSubordinateChooseList.clear()
                mSubordinateChooseList.addAll(tmpList)
            }) {
                if (page > 1) {
                    page--
                }
                // Errors go through the processor, but no message is shown, unlike the
                // availability check.
                ResponseExceptionProcessor.dealException(it) { }
            }
    }


    /**
     * Recursion goes as deep as the tree does, and each node keeps its own children reference.
     */
    private fun iteratorList(list: MutableList<SubordinateChooseListBean>, bean: SubordinateChooseListBean) {
        list.add(bean)
        bean.children?.let {
            for (item in it) {
                iteratorList(list, item)
            }
        }
    }
}
