/*
 * Holds one paged list of reports, fetched from the server 20 at a time, and lets the screen
 * select, delete and mark items as read. Every change edits the same MutableList held in
 * mReportData and then assigns it back, so observers of observeList are notified. The page and
 * searchType fields steer query, and searchType 1 also keeps totalCount, which is posted on the
 * EventBus after each query and after each local read. Each server call needs a lifecycle owner,
 * checked first.
 */
package com.zl.module.report.functions.list

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ReportListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class ReportListFragmentViewModel: BaseViewModel() {

    /**
     * One list instance lives for the whole ViewModel; methods mutate it in place rather than
     * replacing it.
     */
    private var mReportData = MutableLiveData<MutableList<ReportListBean>>(mutableListOf())

    /**
     * The cast holds because a MutableList is a List, so observers receive the same instance that
     * is mutated here.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeList(): LiveData<List<ReportListBean>> = mReportData as LiveData<List<ReportListBean>>

    var searchType = 0
    var totalCount = 0
    var templateId = ""

    var page = 1

    @SuppressLint("CheckResult")
    fun query() {
        // The owner is used by RxLife below to tie the request to the lifecycle and deliver
        // results on the main thread.
        checkLifecycleOwner()
        val param = RxHttp.get("/blade-synergy/report/page")
            .add("current", page)
            .add("size", 20)
            .add("draft", 0)
            .add("searchType", searchType)
            .add("templateId", templateId)
        param.asParser(object : ResponseParser<BaseSearchListResp<ReportListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mReportData.value
                // A page of 1 or less means a fresh load, so old rows are dropped; a page of 0 is
                // also reset to 1.
                if (page <= 1) {
                    page = 1
                    list?.clear()
                }
                if (!it.records.isNullOrEmpty())
                    list?.addAll(it.records!!)
                // Reassigning the same list is what makes LiveData notify observers of the
                // in-place change.
                mReportData.value = list
                mRefreshLayoutLoading.value = false

                // With searchType 1 the server total is posted under the unread event code, and
                // totalCount keeps it so markAsReadLocal can count down.
                if(searchType == 1){
                    totalCount = it.total ?: 0
                    EventBus.getDefault().post(
                        BusEvent(
                            EventCode.CODE_UPDATE_REPORT_UNREAD,
                            it.total
                        )
                    )
                }

            }, {
                // A failed load steps page back by one, so a failed page 3 leaves page at 2.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it, {
                    if(it.isNotEmpty())
                        showSnackbar(it)
                })
            })
    }


    fun clearSelectState(){
        val list = mReportData.value
        list?.forEach {
            it.isSelect = false
        }
        mReportData.value = list
    }

    fun selectAll(){
        val list = mReportData.value
        list?.forEach {
            it.isSelect = true
        }
        mReportData.value = list
    }

    fun delete(result:(Boolean) -> Unit){
        val list = mReportData.value
        val selects = list?.filter {
            it.isSelect == true
        }
        if(selects.isNullOrEmpty()){
            showSnackbar("请选中要删除的汇报")
            return
        }

        // Ids 5 and 9 give "5,9" and then ["5","9"], so the request body is a JSON array of
        // strings.
        val idsStr = selects.joinToString(",") {
            it.id.toString()
        }
        val idsArr = idsStr.split(",")
        Log.d("Report","待删除的id列表："+idsArr)

        checkLifecycleOwner()
        val param = RxHttp.postJsonArray("/blade-synergy/reportRecord/delete")
            .addAll(idsArr)
        param.asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                showSnackbar("删除成功")

                // Rows are removed only after the server succeeds, by matching the objects that
                // were selected.
                selects.forEach {
                    list?.remove(it)
                }

                mReportData.value = list

                // Other lists get the removed ids through this event and drop them via remove.
                EventBus.getDefault().post(
                    BusEvent(
                        EventCode.CODE_REPORT_REMOVE_ID_LIST,
                        selects.mapNotNull { it.id }.toTypedArray()
                    )
                )

                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it, {
                    if(it.isNotEmpty())
                        showSnackbar(it)
                    else
                        showSnackbar("删除失败")
                })
            })
    }

    fun markAsRead(id:Int?){
        if(id == null) return

        checkLifecycleOwner()
        val param = RxHttp.postJson("/blade-synergy/reportRecord/read/{id}".replace("{id}",id.toString()))
        param.asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                markAsReadLocal(id)
            }, {
                ResponseExceptionProcessor.dealException(it, {

                })
            })
    }

    /**
     * On searchType 1 a read item is removed and the unread count is lowered by one and posted.
     */
    fun markAsReadLocal(id:Int){
        var list = mReportData.value
        val data:ReportListBean? = list?.firstOrNull { it.id == id }
        data?.read = 1

        if(searchType == 1){
            list?.remove(data)
            totalCount--
            EventBus.getDefault().post(
                BusEvent(
                    EventCode.CODE_UPDATE_REPORT_UNREAD,
                    totalCount
                )
            )
        }
        mReportData.value = list
    }

    fun remove(idsArr: Array<Int>) {
        var list = mReportData.value
        val selects = mutableListOf<ReportListBean>()
        // Matches are gathered first and removed after, so the list is not changed while it is
        // iterated; rows with a null id never match.
        idsArr.forEach { id ->
            list?.forEach {
                if(it.id != null && id == it.id){
                    selects.add(it)
                }
            }
        }
        selects.forEach {
            list?.remove(it)
        }

        mReportData.value = list
    }

}
