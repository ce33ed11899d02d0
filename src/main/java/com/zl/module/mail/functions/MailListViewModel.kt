package com.zl.module.mail.functions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailListResponse
import com.zl.module.mail.model.MailRequestParam
import com.zl.module.mail.viewmodel.DataSourceViewModel
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

abstract class MailListViewModel : BaseViewModel() {

    protected val _mailList = MutableLiveData<MutableList<MailListBean>>(ArrayList())
    val mailList: LiveData<MutableList<MailListBean>> = _mailList
    /**
     * Built by the getter below on first use, once the subclass has set type.
     */
    protected var queryParams: MailRequestParam? = null
    val queryParam: MailRequestParam
        get() {
            if (queryParams == null) {
                queryParams = MailRequestParam(type).create(MailServiceImpl.get().mailAccountMgr.currentAccount())
            }
            return queryParams!!
        }
    abstract val type: Int
    /**
     * The source that performs loads, and the per-type cache that each loaded or edited list is
     * read from and written back to.
     */
    protected var dataSourceVM: DataSourceViewModel = DataSourceViewModel.getViewModel()
    protected val _mailResponse = MutableLiveData<MailListResponse>()
    protected var mailResponse: LiveData<MailListResponse> = _mailResponse
    val response: LiveData<MailListResponse>
        get() = mailResponse
    /**
     * One-based page index, copied into queryParam.current before every load.
     */
    protected var page = 1
    var fetchAll: Boolean = false
    /**
     * If pages is 3 and page is already 3, page goes to 4, exceeds pages, is stepped back to 3,
     * and no request is sent; with no response or no pages known, there is no upper bound.
     */
    fun loadMore(owner: LifecycleOwner) {
        page++
        if (response.value?.pages != null && page > response.value?.pages!!) {
            page--
            return
        }
        queryParam.current = page
        loadMailList(owner)
    }

    fun refresh(owner: LifecycleOwner) {
        page = 1
        queryParam.current = page
        // The list is emptied in place here, but observers only hear of it once setMailList runs
        // after the load.
        _mailList.value?.clear()
        loadMailList(owner)
    }

    /**
     * 重新设置数据源
     */
    fun setMailList(list: MutableList<MailListBean>) {
        val mailList = _mailList.value ?: mutableListOf()
        // When list is the very object already held, clearing it first would empty the source
        // before addAll, so the copy is skipped.
        if (mailList !== list) {
            mailList.clear()
            mailList.addAll(list)
        }
        // Reassigning the same instance is what makes observers fire after an in-place change.
        this._mailList.value = mailList
    }

    /**
     * 加载数据
     */
    fun loadMailList(owner: LifecycleOwner) {
        queryParam.apply {
            this.emailAddress = MailServiceImpl.get().mailAccountMgr.currentAccount()
            userEmailList = null
            // When there is no current account, or fetchAll is set, the query carries every
            // account; fetchAll also blanks the single address.
            if (emailAddress.isNullOrEmpty() or fetchAll) {
                userEmailList = MailServiceImpl.get().mailAccountMgr.allEmail
                if (fetchAll) {
                    emailAddress = ""
                }
                // With zero accounts, a no-account event is posted and no request is made; a null
                // account list still loads.
                if (userEmailList != null && userEmailList!!.isEmpty()) {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_NO_MAIL_LIST_NO_MAIL_ACCOUNT))
                    return
                }
            }
        }
        dataSourceVM.loadMailList(owner, queryParam) { response ->
            // A failed load (null) steps the page back, so the next load-more asks for it again.
            if (response == null && page > 1) page--
            response?.let {
                _mailResponse.value = it
                setMailList(dataSourceVM.getMailList(type))
            }
            // Posted after both successful and failed loads.
            EventBus.getDefault().post(BusEvent(EventCode.CODE_MAILLIST_LOAD_FINISHED))
        }
    }


    /**
     * Empties this type's cached list in dataSourceVM, then starts again from page 1.
     */
    fun reload(owner: LifecycleOwner) {
        //清除缓存
        dataSourceVM.setMailList(type, mutableListOf())
        refresh(owner)
    }

    /**
     * 删除邮件
     */
    fun deleteMail(position: Int, owner: LifecycleOwner) {
        // position must be within the current list; a missing id falls back to 0 and is sent as a
        // one-element id array.
        _mailList.value?.let { status ->
            val mailId = status[position].temailInfoId ?: 0L
            RxHttp.postJson("/blade-app-email/emailInfo/delete")
                .add("temailInfoIds", arrayOf<Long>(mailId))
                .asParser(object : ResponseParser<String>() {})
                .lifeOnMain(owner)
                .subscribe({ res ->
                    //成功后，本地删除当前邮件
                    deleteMailFromLocal(mailId)
                    showSnackbar("邮件删除成功")
                }, { t ->
                    t.printStackTrace()
                    showSnackbar("邮件删除失败")
                })
        }
    }


    /**
     * Removes only the last matching mail, lowers total by one if it is set, and always writes the
     * list back to the cache, even when nothing matched.
     */
    fun deleteMailFromLocal(mailId: Long) {
        val document = _mailList.value?.findLast { it.temailInfoId == mailId }
        if (document != null) {
            _mailList.value?.remove(document)
            _mailList.value = _mailList.value
            response.value?.let {
                it.total = it.total?.dec()
            }
            _mailResponse.value = response.value
        }
        //设置本地缓存数据
        dataSourceVM.setMailList(type, _mailList.value!!)
    }


    /**
     * 将邮件标记为已读
     */
    fun markAsRead(mailId: Long) {
        // Every mail with this id gets readStatus 0, and mail keeps the last match.
        var mail: MailListBean? = null
        _mailList.value?.let {
            for (mailListBean in it) {
                if (mailListBean.temailInfoId == mailId) {
                    mail = mailListBean.apply {
                        //标记已读
                        readStatus = 0
                    }
                }
            }
        }
        //未读已读切换
        if (type == 3 && mail != null) {
            _mailList.value?.remove(mail)
            val mailResponse = _mailResponse.value
            mailResponse?.let {
                it.total = it.total!! - 1
            }
            if (mailResponse?.total!! < 0) {
                mailResponse?.total = 0
            }
            _mailResponse.value = mailResponse
        }
        _mailList.value = _mailList.value
        //设置本地缓存数据
        dataSourceVM.setMailList(type, _mailList.value!!)
    }

    /**
     * The id is compared as text against temailInfoId; every match gets finish 1 and the given
     * processTime.
     */
    fun markAsTodo(mailId: String, processTime: String) {
        mailList.value?.let {
            for (status: MailListBean in it) {
                status.takeIf { status.temailInfoId.toString() == mailId }?.apply {
                    //标记状态
                    finish = 1
                    //标记时间
                    this.processTime = processTime
                }
            }
        }
        _mailList.value = _mailList.value
        //设置本地缓存数据
        dataSourceVM.setMailList(type, _mailList.value!!)
    }

    /**
     * Resets each match to finish 0 with an empty processTime; for type 2 the last match also
     * leaves the list, and total drops by one.
     */
    fun marsAsTodoFinish(mailId: String) {
        var mail: MailListBean? = null
        _mailList.value?.let {
            for (status in it) {
                if (status.temailInfoId.toString() == mailId) {
                    mail = status.apply {
                        //标记状态
                        finish = 0
                        //标记时间
                        processTime = ""
                    }
                }
            }
        }

        if (type == 2) {
            _mailList.value?.remove(mail)
            response.value?.let {
                it.total = response.value?.total?.dec()
            }
            _mailResponse.value = response.value
        }
        _mailList.value = _mailList.value
        //设置本地缓存数据
        dataSourceVM.setMailList(type, _mailList.value!!)

    }

    fun setFinished(owner: LifecycleOwner, mailId: String) {
        val list = listOf(mailId)
        RxHttp.postJson("/blade-email/emailInfo/finish")
            .add("temailInfoIds", list)
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner)
            .subscribe({ res ->
                showSnackbar("设置成功")
                marsAsTodoFinish(mailId)
            }, { e ->
                e.printStackTrace()
                showSnackbar("待办设置失败")

            })
    }

    /**
     * 清除资源
     */
    fun clear() {
        // Empties the list and resets the response counters and records in place, then reassigns
        // both LiveData values so observers see the cleared state.
        _mailList.value?.clear()
        _mailList.value = _mailList.value
        _mailResponse.value?.apply {
            hitCount = false
            searchCount = false
            total = 0
            records?.clear()
        }
        _mailResponse.value = _mailResponse.value
    }
}
