package com.zl.module.mail.functions.todo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerNoticeListBean
import com.zl.module.common.model.TodoNoticeFollowBean
import com.zl.module.common.model.WorkbenchCountBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class MailTodoCenterViewModel : BaseViewModel() {

    private var mNoticeData = MutableLiveData<CustomerNoticeListBean>()

    fun observeData(): LiveData<CustomerNoticeListBean> {
        return mNoticeData
    }

    fun query () {
        // Runs before the request because the chain below binds to owner through RxLife.toMain.
        checkLifecycleOwner()
            RxHttp.get("/blade-custom/followSet/appNotice")
                .asParser(object : ResponseParser<CustomerNoticeListBean>() {})
                .to(RxLife.toMain(owner))
                .subscribe(Consumer {
                    mNoticeData.value = it
                    // The refresh-loading flag is cleared on both success and failure, so the
                    // pull-to-refresh indicator stops either way.
                    mRefreshLayoutLoading.value = false
                }, Consumer {
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(it
                    ) { msg: String -> if (msg.isNotEmpty()) showSnackbar(msg) }
                })
    }

    var mCountBean = MutableLiveData<WorkbenchCountBean>()

    fun observeCount(): LiveData<WorkbenchCountBean> = mCountBean

    fun setCountBean(countBean: WorkbenchCountBean?) {
        // A null argument is replaced with a default-constructed bean, so this setter never posts
        // null to observers.
        mCountBean.value = countBean ?: WorkbenchCountBean()
    }

    private var mFollowData = MutableLiveData<TodoNoticeFollowBean>()
    fun observeFollowData(): LiveData<TodoNoticeFollowBean> = mFollowData
    fun queryFollowData () {
        checkLifecycleOwner()
        RxHttp.get("/blade-message/userMessage/follow/cust")
            .asParser(object : ResponseParser<TodoNoticeFollowBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer {
                mFollowData.value = it
            }, Consumer {
                // A failure replaces earlier follow data with null, so observers must handle null.
                // An empty error message falls back to a fixed text.
                mFollowData.value = null
                ResponseExceptionProcessor.dealException(it) { msg: String -> if (msg.isNotEmpty()) showSnackbar(msg) else showSnackbar("跟进提醒数据查询失败") }
            })
    }
}
