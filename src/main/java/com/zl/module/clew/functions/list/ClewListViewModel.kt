/*
 * Loads and keeps the paged lead list for two views that share one LiveData: type 0 uses params,
 * any other type uses seaParams, and getParams picks between them on each call. query posts the
 * current set as JSON, replaces the list on page 1 or appends on later pages, and clears the
 * refresh spinner whether it succeeds or fails. remove, markAsTransformed and update edit the held
 * list in place and reassign it to the LiveData so observers redraw.
 */
package com.zl.module.clew.functions.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.ClewListRequestParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class ClewListViewModel : BaseViewModel() {

    //0 为我的线索，其他为线索公海
    private var type = 0
    private var mClewData = MutableLiveData<MutableList<ClewListBean>>(mutableListOf())
    private var params = ClewListRequestParam()
    private var seaParams = ClewListRequestParam().apply {
        leadsOwner = 1
    }

    fun getParams(): ClewListRequestParam {
        return if (type == 0) params else seaParams
    }

    /**
     * The passed object replaces the set for the current type and has leadsOwner forced to 0 or 1
     * to match that type, whatever the caller put there.
     */
    fun setParams(param: ClewListRequestParam) {
        if (type == 0) {
            params = param
            param.leadsOwner = 0
        } else {
            seaParams = param
            param.leadsOwner = 1
        }
    }

    fun setType(type: Int) {
        this.type = type
        // Resets the page of the newly selected set, so switching type restarts at page 1 while
        // the other set keeps its filters.
        getParams().current = 1
    }

    fun observeList(): LiveData<MutableList<ClewListBean>> {
        return mClewData
    }

    fun query() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-custom/appCustLeads/list")
            .addAll(JSON.toJSONString(getParams()))
            .asParser(object : ResponseParser<BaseSearchListResp<ClewListBean>>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({ resp ->
                val source = mClewData.value
                if (getParams().current == 1) source?.clear()
                resp.records?.let { records ->
                    if (records.isNotEmpty()) {
                        source?.addAll(records)
                    }
                }
                this.mClewData.value = source
                mRefreshLayoutLoading.value = false
            }, {
                // Steps the page back so it names the last page that loaded; for example, a failed
                // page 3 leaves current at 2, while a failed page 1 stays at 1.
                if (getParams().current > 1) getParams().current--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { str ->
                    if (str.isNotEmpty()) {
                        showSnackbar(str)
                    }
                }
            })
    }

    /**
     * 移除线索
     */
    fun remove(bean: ClewListBean?) {
        if (bean == null) return
        val source = mClewData.value
        var removeItem: ClewListBean? = null
        // forEach runs to the end, so when several entries match both conditions, only the last
        // one is removed.
        source?.forEach {
            if (bean.leadsId == it.leadsId) {
                if (bean.userid != it.userid) {
                    removeItem = it
                }
            }
        }
        removeItem?.let {
            source?.remove(it)
            mClewData.value = source
        }
    }

    fun markAsTransformed(clewId: String) {
        var transformItem: ClewListBean? = null
        val source = mClewData.value
        source?.forEach {
            if (it.leadsId.toString() == clewId && clewId.isNotEmpty()) {
                transformItem = it
            }
        }
        transformItem?.let {
            source?.remove(it)
        }
        // Reassigned even when nothing matched or clewId is empty, so observers are notified in
        // every case.
        mClewData.value = source
    }

    fun update(detail: ClewListBean) {
        val source = mClewData.value
        source?.forEach {
            if (it.leadsId == detail.leadsId) {
                it.leadsName = detail.leadsName
                it.fullname = detail.fullname
                it.aiStateName = detail.aiStateName
                it.resource = detail.resource
            }
        }
        mClewData.value = source
    }

}
