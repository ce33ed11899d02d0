/*
 * Loads one to-do item's details over HTTP into LiveData that the screen observes, and toggles its
 * star flag on the server. mTodoId and mUserId must be set before query or mark runs, since both
 * requests are built from them. Each response arrives on the main thread, bound to the lifecycle
 * owner, so it can be written straight into the LiveData.
 */
package com.zl.module.todo.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class TodoDetailViewModel : BaseViewModel() {

    //待办ID
    var mTodoId: String = ""

    //用户ID
    var mUserId : String = ""

    //详情
    private var mDetailData = MutableLiveData<TodoDetailBean>()

    /**
     * Exposes the detail read-only, so only this view model writes it.
     */
    fun observeDetail(): LiveData<TodoDetailBean> {
        return mDetailData
    }

    fun delete(result : (isSuccess : Boolean) -> Unit) {

    }

    fun query(result : (isSuccess : Boolean) -> Unit = {}) {
        checkLifecycleOwner()
        RxHttp.get("/blade-synergy/backlog/details")
            .add("id",mTodoId)
            .add("userId",mUserId)
            .asParser(object : ResponseParser<TodoDetailBean>(){})
            .to(RxLife.toMain(owner))
            .subscribe(
                { t ->
                    mDetailData.value = t
                    // The callback runs after the value is set, so a caller reading observeDetail
                    // inside it sees the new detail.
                    result(true)
                },
                { error ->
                    result(false)
                    ResponseExceptionProcessor.dealException(error) {
                        if (it.isNotEmpty()){
                            showSnackbar(it)
                        }
                    }
                }
            )
    }

    fun mark() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-synergy/backlog/star/{id}".replace("{id}", mTodoId))
            .asParser(object : ResponseParser<String>(){})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    val data = mDetailData
                    var newTodo = mDetailData.value
                    if (newTodo != null) {
                        // The star is toggled locally only after the server accepts the request: 1
                        // becomes 0, and any other value, including 0, becomes 1.
                        newTodo.star = if (newTodo.star == 1) { 0 } else { 1 }
                    }
                    // Reassigning the same object still notifies observers, which is how the
                    // changed star reaches the UI; if no detail is loaded, null is set again.
                    data.value = newTodo
                },
                {
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()){
                            showSnackbar(it)
                        } else {
                            showSnackbar("标记失败")
                        }
                    }
                }
            )
    }
}
