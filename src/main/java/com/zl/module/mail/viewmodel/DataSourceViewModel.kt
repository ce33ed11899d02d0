/*
 * Keeps the mail lists of eight mailboxes in LiveData, loads them page by page from the mail list
 * endpoint, and steps to the previous or next item of either a mailbox list or a message list.
 * loadMailList builds a request from the current account and cancels any request still running. On
 * success it merges the records into the list found by getMailList, then publishes it again with
 * setMailList. setLastMail or setLastMsgPos must be called before preMailId or nextMailId, because
 * they set switchType, which picks the list the cursor moves through.
 */
package com.zl.module.mail.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.model.MailAccountListBean
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailListResponse
import com.zl.module.mail.model.MailMsgListBean
import com.zl.module.mail.model.MailRequestParam
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * 页面基础数据存储、读取
 *  利用LiveDate，LiveDate根据页面的生命周期进行数据的注册与反注册
 */
class DataSourceViewModel : BaseViewModel() {

    /**
     * getViewModel builds an instance with the constructor on its first call and returns that same
     * instance after that, unless the public vm field is assigned from outside.
     */
    companion object {
        var vm: DataSourceViewModel? = null
        fun getViewModel(): DataSourceViewModel {
            if (vm == null) {
                vm = DataSourceViewModel()
            }
            return vm!!
        }
    }

    /**
     * Holds the one list request that may be in flight, so a new loadMailList call can dispose of
     * it and only the latest request's result reaches the lists.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Message list that preMailId and nextMailId walk when switchType is 1.
     */
    private var _mMsgList: MutableList<MailMsgListBean> = mutableListOf()

    /**
     * Clears and copies into the same list instance, so later changes to the caller's list do not
     * affect this one.
     */
    fun setMsgList(list: MutableList<MailMsgListBean>) {
        _mMsgList.clear()
        list.forEach { _mMsgList.add(it) }
    }

    /**
     * 0 after setLastMail (walk a mailbox list), 1 after setLastMsgPos (walk _mMsgList); at -1
     * both preMailId and nextMailId return "".
     */
    var switchType = -1

    //邮箱账号
    private var _currentMail = MutableLiveData<String>()
    /**
     * The type-based loadMailList reads _currentMail's value as the account address, sending an
     * empty string when it is unset.
     */
    private val currentMail: LiveData<String> = _currentMail
    private var _currentMailBean = MutableLiveData<MailAccountListBean>()
    private val currentMailBean: LiveData<MailAccountListBean> = _currentMailBean
    //收件箱数据
    private var _inboxMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var inboxMailList: LiveData<MutableList<MailListBean>?> = _inboxMailList
    //待办邮件数据
    private var _todoMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var todoMailList: LiveData<MutableList<MailListBean>?> = _todoMailList
    //未读邮件数据
    private var _unreadMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var unreadMailList: LiveData<MutableList<MailListBean>?> = _unreadMailList
    //审批邮件数据
    private var _examineMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var examineMailList: LiveData<MutableList<MailListBean>?> = _examineMailList
    //草稿数据
    private var _draftsMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var draftsMailList: LiveData<MutableList<MailListBean>?> = _draftsMailList
    //发件箱数据
    private var _outboxMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var outboxMailList: LiveData<MutableList<MailListBean>?> = _outboxMailList
    //已删除数据
    private var _deletedMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var deletedMailList: LiveData<MutableList<MailListBean>?> = _deletedMailList
    //垃圾箱数据
    private var _junkMailList = MutableLiveData<MutableList<MailListBean>?>(mutableListOf())
    private var junkMailList: LiveData<MutableList<MailListBean>?> = _junkMailList

    fun getCurrentMailAccount(): LiveData<String> = currentMail

    fun getInboxMailList(): LiveData<MutableList<MailListBean>?> = inboxMailList

    fun getTodoMailList(): LiveData<MutableList<MailListBean>?> = todoMailList

    fun getUnreadMailList(): LiveData<MutableList<MailListBean>?> = unreadMailList

    fun getExamineMailList(): LiveData<MutableList<MailListBean>?> = examineMailList

    fun getDraftsMailList(): LiveData<MutableList<MailListBean>?> = draftsMailList

    fun getOutboxMailList(): LiveData<MutableList<MailListBean>?> = outboxMailList

    fun getDeletedMailList(): LiveData<MutableList<MailListBean>?> = deletedMailList

    fun getJunkMailList(): LiveData<MutableList<MailListBean>?> = junkMailList


    /**
     * 请求邮件列表
     */
    @JvmOverloads
    fun loadMailList(
        owner: LifecycleOwner,
        type: Int,
        page: Int = 0,
        block: ((MailListResponse?) -> Unit)
    ) {
        // current is overwritten with page, so only page 1 resets the list on success and posts
        // the first-page error event; with the default page 0 the results are appended to what is
        // already held.
        val queryParam = MailRequestParam(type).create(_currentMail.value ?: "")
        queryParam.current = page
        loadMailList(owner, queryParam, block)
    }

    fun loadMailList(
        owner: LifecycleOwner,
        queryParam: MailRequestParam,
        block: (MailListResponse?) -> Unit
    ) {
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable!!.dispose()
        }

        // On error the request is retried up to 5 times before the error callback runs; lifeOnMain
        // ties the subscription to the owner's lifecycle and delivers the callbacks on the main
        // thread.
        requestDisposable = RxHttp.postJson("/blade-app-email/emailInfo/page")
            .add("boxId", queryParam.boxId)
            .add("finish", queryParam.finish)
            .add("unread", queryParam.unread)
            .add("current", queryParam.current)
            .add("size", queryParam.size)
            .add("emailAddress", queryParam.emailAddress)
            .add("userEmailList", queryParam.userEmailList)
            .asParser<MailListResponse>(object : ResponseParser<MailListResponse>() {})
            .retry(5)
            .lifeOnMain(owner)
            .subscribe({
                // A null records field is treated as an empty page.
                val records = it.records ?: mutableListOf()
                // getMailList returns the list instance held in the LiveData, so clear and addAll
                // change it in place; setMailList then assigns it again to notify observers.
                // queryParam.type must not be null here.
                val list = getMailList(queryParam.type!!)
                // Example: with 20 items held, page 2 returning 20 gives 40 items, while page 1
                // returning 20 gives 20.
                if (queryParam.current == 1) {
                    //清理数据
                    list.clear()
                }
                list.addAll(records)
                // Sets type on every item in the list, including ones from earlier pages.
                list.forEach {
                    it.type = queryParam.type
                }
                // For a type outside 1–8 setMailList does nothing, so the records are dropped
                // while block still receives the response.
                setMailList(queryParam.type!!, list)
                block.invoke(it)
            }, {
                // On failure block gets null; the list is left as it was.
                it.printStackTrace()
                block.invoke(null)
                if (queryParam.current == 1) {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_LIST_FIRST_PAGE_LOAD_EXCEPTION))
                }
            })
    }


    /**
     * Returns the stored instance, not a copy; for a null value or a type outside 1–8 it returns a
     * new empty list that is not stored.
     */
    fun getMailList(type: Int): MutableList<MailListBean> {
        return when (type) {
            1 -> _inboxMailList.value ?: mutableListOf()
            2 -> _todoMailList.value ?: mutableListOf()
            3 -> _unreadMailList.value ?: mutableListOf()
            4 -> _examineMailList.value ?: mutableListOf()
            5 -> _draftsMailList.value ?: mutableListOf()
            6 -> _outboxMailList.value ?: mutableListOf()
            7 -> _deletedMailList.value ?: mutableListOf()
            8 -> _junkMailList.value ?: mutableListOf()
            else -> mutableListOf()
        }
    }

    /**
     * Assigning value uses LiveData's setValue, which must be called on the main thread; types
     * outside 1–8 are ignored.
     */
    fun setMailList(type: Int, list: MutableList<MailListBean>) {
        when (type) {
            1 -> _inboxMailList.value = list
            2 -> _todoMailList.value = list
            3 -> _unreadMailList.value = list
            4 -> _examineMailList.value = list
            5 -> _draftsMailList.value = list
            6 -> _outboxMailList.value = list
            7 -> _deletedMailList.value = list
            8 -> _junkMailList.value = list
        }
    }

    /**
     * Clearing only changes the list's contents, which LiveData does not notice, so the same
     * instance is assigned again to notify observers.
     */
    fun clearMailList(type: Int) {
        when (type) {
            1 -> {
                _inboxMailList.value?.clear()
                _inboxMailList.value = _inboxMailList.value
            }
            2 -> {
                _todoMailList.value?.clear()
                _todoMailList.value = _todoMailList.value
            }
            3 -> {
                _unreadMailList.value?.clear()
                _unreadMailList.value = _unreadMailList.value
            }
            4 -> {
                _examineMailList.value?.clear()
                _examineMailList.value = _examineMailList.value
            }
            5 -> {
                _draftsMailList.value?.clear()
                _draftsMailList.value = _draftsMailList.value
            }
            6 -> {
                _outboxMailList.value?.clear()
                _outboxMailList.value = _outboxMailList.value
            }
            7 -> {
                _deletedMailList.value?.clear()
                _deletedMailList.value = _deletedMailList.value
            }
            8 -> {
                _junkMailList.value?.clear()
                _junkMailList.value = _junkMailList.value

            }
        }
    }

    fun onNewMail() {

    }


    /**
     * Cursor for switchType 0: lastMailType defaults to the inbox (1), and -1 in either position
     * means no item is selected.
     */
    private var lastMailType = 1
    private var lastClickPosition: Int = -1

    private var lastMsgClickPosition: Int = -1

    /**
     * Only for the unread list (type 3): moves the cursor back one, never below -1; for example, 4
     * becomes 3 and -1 stays -1.
     */
    fun reducePos() {
        if (lastMailType == 3) {
            lastClickPosition--
            if (lastClickPosition < -1) {
                lastClickPosition = -1
            }
        }
    }

    /**
     * A null type falls back to 1.
     */
    fun setLastMail(type: Int?, position: Int) {
        lastMailType = type ?: 1
        lastClickPosition = position
        switchType = 0
    }

    fun setLastMsgPos(position: Int) {
        lastMsgClickPosition = position
        switchType = 1
    }

    /**
     * Moves the cursor back one and returns the id found there; if the new index is out of range,
     * the cursor is restored and "" is returned. Example: at position 3 of 10 items the cursor
     * becomes 2 and that item's temailInfoId is returned; at 0 it becomes -1, is restored to 0,
     * and "" comes back.
     */
    fun preMailId(): String {
        if (switchType == 0) {
            val list = getMailList(lastMailType)
            lastClickPosition--
            if (lastClickPosition != -1 && list.size > lastClickPosition && lastClickPosition >= 0) {
                // A temailInfoId of 0 counts as no mail: the cursor is restored and "" is
                // returned.
                if (list[lastClickPosition]?.temailInfoId == 0L) {
                    lastClickPosition++
                    return ""
                } else {
                    return "${list[lastClickPosition]?.temailInfoId}"
                }
            } else {
                lastClickPosition++
            }
        } else if (switchType == 1) {
            val list = _mMsgList
            lastMsgClickPosition--
            if (lastMsgClickPosition != -1 && list.size > lastMsgClickPosition && lastMsgClickPosition >= 0) {
                // Only messageType 2 or 3 yields a contentId; other types call preMailId again,
                // which keeps stepping back past them. A reached message that is unread is marked
                // read on the server, and its index is posted.
                when (list[lastMsgClickPosition]?.messageType ?: 0) {
                    2, 3 -> {//无论是否已读，都返回
                        if (list[lastMsgClickPosition]?.isRead == false) {
                            marsAsRead(list[lastMsgClickPosition].id?.toString() ?: "")
                            EventBus.getDefault().post(BusEvent(EventCode.CODE_UPDATE_LOCAL_MSG_READ_STATE, lastMsgClickPosition))
                        }
                        return "${list[lastMsgClickPosition]?.contentId}"
                    }
                    else -> {//跳过处理
                        return preMailId()
                    }
                }
            } else {
                lastMsgClickPosition++
            }
        }
        return ""
    }

    /**
     * Mirrors preMailId going forward. Example: at position 9 of 10 items the cursor becomes 10,
     * which is out of range, so it returns to 9 and "" is returned.
     */
    fun nextMailId(): String {
        if (switchType == 0) {
            val list = getMailList(lastMailType)
            lastClickPosition++
            if (lastClickPosition != -1 && list.size > lastClickPosition && lastClickPosition >= 0) {
                if (list[lastClickPosition]?.temailInfoId == 0L) {
                    lastClickPosition--
                    return ""
                }
                return "${list[lastClickPosition]?.temailInfoId}"
            } else {
                lastClickPosition--
            }
        } else if (switchType == 1) {
            val list = _mMsgList
            lastMsgClickPosition++
            if (lastMsgClickPosition != -1 && list.size > lastMsgClickPosition && lastMsgClickPosition >= 0) {
                // Message types other than 2 and 3 are skipped by calling nextMailId again; an
                // unread message that is returned is marked read and its index is posted.
                when (list[lastMsgClickPosition]?.messageType ?: 0) {
                    2, 3 -> {//无论是否已读，都返回
                        if (list[lastMsgClickPosition]?.isRead == false) {
                            marsAsRead(list[lastMsgClickPosition].id?.toString() ?: "")
                            EventBus.getDefault().post(BusEvent(EventCode.CODE_UPDATE_LOCAL_MSG_READ_STATE, lastMsgClickPosition))
                        }
                        return "${list[lastMsgClickPosition]?.contentId}"
                    }
                    else -> {//跳过处理
                        return nextMailId()
                    }
                }
            } else {
                lastMsgClickPosition--
            }
        }
        return ""
    }

    /**
     * An empty id is ignored. Otherwise the id is put into the path and a PUT is sent without a
     * lifecycle owner; any error is only printed.
     */
    fun marsAsRead(id: String) {
        if (id.isEmpty()) return
        RxHttp.putJson("/blade-message/userMessage/{id}/isRead".replace("{id}", id))
            .asParser(object : ResponseParser<String>() {})
            .subscribe(
                {},
                {
                    it.printStackTrace()
                })
    }


    /**
     * Resets the account to "" and the account bean to null, then clears all eight lists in place
     * so observers are notified; the cursors, switchType and _mMsgList are left unchanged.
     */
    fun clearAll() {
        _currentMail.value = ""
        _currentMailBean.value = null
        clearMailList(1)
        clearMailList(2)
        clearMailList(3)
        clearMailList(4)
        clearMailList(5)
        clearMailList(6)
        clearMailList(7)
        clearMailList(8)
    }


    fun onDeleteMail(){
    }



}
