package com.zl.module.todo.functions.person

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BacklogUserVO
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.model.TodoPersonSubmitParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class TodoPersonListViewModel : BaseViewModel() {

    var type: Int = 0     //0 执行者   1参与者
    var mTodoId: String = ""   //待办id
    var editable = false  //是否可编辑
    var requestFrom: String = ""

    /**
     * Starts with an empty list so remove and setList find a non-null value; the list object is
     * mutated in place and then re-set to notify observers.
     */
    var mUserData = MutableLiveData<MutableList<BacklogUserVO>>(mutableListOf())

    var mSubordinateChooseList= mutableListOf<SubordinateChooseListBean>()

    var mExecutors= mutableListOf<BacklogUserVO>()

    var mParticipants= mutableListOf<BacklogUserVO>()

    fun remove(pos: Int, result: (error: String) -> Unit) {
        mUserData.value?.also {
            // An empty list or an out-of-range or negative position does nothing and never calls
            // result.
            if (!it.isNullOrEmpty() && it.size > pos && pos >= 0) {
                it[pos].also { vo ->
                    val item = mExecutors.find { it.userId == vo.userId }
                    // A person who is also an executor, matched by userId, is blocked: result gets
                    // a non-empty message and nothing is sent to the server.
                    if (item != null) {
                        result.invoke("该执行者不能从参与人中移除")
                        return@remove
                    }
                    // the local list is updated only when the remote removal succeeded
                    removeFromRemote(it[pos]) { suc ->
                        if (suc) {
                            it.removeAt(pos)
                            mUserData.value = it
                            // An empty string tells the caller the removal succeeded; on failure
                            // result is not called here, since removeFromRemote already shows the
                            // error.
                            result.invoke("")
                        }
                    }
                }
            }
        }
    }

    fun removeFromRemote(
        user: BacklogUserVO,
        result: (suc: Boolean) -> Unit
    ) {
        checkLifecycleOwner()
        // The request body is an array holding the record id (user.id), while the broadcast event
        // carries user.userId instead.
        RxHttp.postJsonArray("/blade-synergy/backlogUser/remove").add(user.id)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                EventBus.getDefault().post(BusEvent(EventCode.CODE_TODO_PERSON_REMOVE, user.userId))
                result.invoke(true)
            }, {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    fun queryColleague() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/tree")
            .asParser(object : ResponseParser<List<SubordinateChooseListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ list ->
                mSubordinateChooseList?.also {
                    it.clear()
                    if (!list.isNullOrEmpty()) it.addAll(list)
                    // flatten the department tree into one list
                    val tmpList = mutableListOf<SubordinateChooseListBean>()
                    // Pre-order walk: for roots A (child B, which has child C) and D, the result
                    // is A, B, C, D, and each node still keeps its children list.
                    mSubordinateChooseList.forEach { bean->
                        iteratorList(tmpList, bean)
                    }
                    mSubordinateChooseList.clear()
                    mSubordinateChooseList.addAll(tmpList)
                }
            }, {
                // Errors go to the processor with an empty handler, so no message is shown and the
                // list keeps whatever it held before.
                ResponseExceptionProcessor.dealException(it) { }
            })
    }

    /**
     * Appends bean, then recurses into each child in order, so the recursion depth equals the
     * depth of the tree.
     */
    private fun iteratorList(
        tmpList: MutableList<SubordinateChooseListBean>,
        bean: SubordinateChooseListBean
    ) {
        tmpList.add(bean)
        if (!bean.children.isNullOrEmpty()) {
            bean.children!!.forEach {
                iteratorList(tmpList, it)
            }
        }
    }

    fun setList(list: List<BacklogUserVO>) {
        // Copies list into the existing list object rather than replacing it, so assigning value
        // again is what notifies observers.
        with(mUserData.value) {
            this?.clear()
            this?.addAll(list)
            mUserData.value = this
        }
    }

    /**
     * Replaces rather than appends; addExecutors alone appends and does not drop duplicates.
     */
    fun setExecutors(executors: List<BacklogUserVO>) {
        mExecutors.clear()
        addExecutors(executors)
    }

    fun addExecutors(executors: List<BacklogUserVO>) {
        mExecutors.addAll(executors)
    }

    fun setParticipants(participants: List<BacklogUserVO>) {
        mParticipants.clear()
        addParticipants(participants)
    }

    fun addParticipants(participants: List<BacklogUserVO>) {
        mParticipants.addAll(participants)
    }

    /**
     * 原list 排除新list  返回新增的list
     */
    fun getExecutorDiffList(list: List<BacklogUserVO>): List<BacklogUserVO> {
        // Returns entries of list whose userId is non-empty and absent from the executors'
        // userIds; executors {u1} and list [u1, u2, null] give [u2]. Duplicates within list are
        // kept.
        val diffList = mutableListOf<BacklogUserVO>()
        mExecutors?.let { bean ->
            val dic = mutableMapOf<String, BacklogUserVO>()
            bean.forEach { e->
                if (!e.userId.isNullOrEmpty()) dic[e.userId!!] = e
            }
            val filterKeys = dic.keys

            list?.let {
                it.forEach {
                    if (!it.userId.isNullOrEmpty()) if (!filterKeys.contains(it.userId)) diffList.add(it)
                }
            }
        }
        return diffList
    }

    /**
     * 原list 排除新list  返回新增的list
     */
    fun getParticipantDiffList(list: List<BacklogUserVO>): List<BacklogUserVO> {
        // Same filtering rule as getExecutorDiffList, keyed on the participants' userIds.
        val diffList = mutableListOf<BacklogUserVO>()
        // Compares against mParticipants.
        mParticipants?.let { bean ->
            val dic = mutableMapOf<String, BacklogUserVO>()
            bean.forEach { e->
                if (!e.userId.isNullOrEmpty()) dic[e.userId!!] = e
            }
            val filterKeys = dic.keys

            list?.let {
                it.forEach {
                    if (!it.userId.isNullOrEmpty()) {
                        if (!filterKeys.contains(it.userId)) diffList.add(it)
                    }
                }
            }
        }
        return diffList
    }

    /**
     * 添加执行者、参与人
     * @param type 0 执行者   1 参与人
     */
    fun addPerson(
        type: Int, personList: List<BacklogUserVO>, result: (suc: Boolean) -> Unit
    ) {
        checkLifecycleOwner()
        val params = mutableListOf<TodoPersonSubmitParam>()
        personList.forEach {
            // The type parameter shadows the field; any value other than 0 is sent as 1, so type 2
            // becomes a participant. Every entry carries mTodoId.
            params.add(TodoPersonSubmitParam(mTodoId, if (type == 0) 0 else 1, it.userId))
        }

        // An empty personList still posts an empty array; result gets true on success, or false on
        // failure before the error message is shown.
        RxHttp.postJsonArray("/blade-synergy/backlogUser/add").addAll(params)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result.invoke(true)
            }, {
                result.invoke(false)

                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    fun removeByUserId(userId: String) {
        // Uses the field type, not an argument, to pick the list, and removes only the first entry
        // with that userId; mUserData is left unchanged.
        if (type == 0) {
            val rm = mExecutors.find { it.userId == userId }
            rm?.let { mExecutors.remove(it) }
        } else {
            val rm = mParticipants.find { it.userId == userId }
            rm?.let { mParticipants.remove(it) }
        }
    }
}
