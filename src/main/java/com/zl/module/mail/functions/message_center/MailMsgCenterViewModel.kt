/*
 * Drives a paged message-center list. refresh and loadMore set the page and call loadMsgList,
 * which fetches 20 records per page, appends them to the list held in _mMsgList, republishes it
 * and updates the unread and total counters. needRefresh is set to true after each successful load
 * or bulk read. markAllAsRead and markAsReadLocal flip isRead flags in place on that same list.
 * onItemClick first marks unread messages of some types as read, then routes by messageType to a
 * detail screen, fetching approval or report data first where needed.
 */
package com.zl.module.mail.functions.message_center

import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ApproveListBean
import com.zl.module.common.model.NotifyDetailBean
import com.zl.module.common.model.ReportListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.MToast
import com.zl.module.mail.model.MailMsgListBean
import com.zl.module.mail.model.MsgBean
import com.zl.module.mail.viewmodel.DataSourceViewModel
import java.io.Serializable
import rxhttp.RxHttp

class MailMsgCenterViewModel : BaseViewModel() {
    /**
     * Set to true after a successful load or bulk read, telling the observer that unReadCount and
     * totalCount may have changed; nothing shown sets it back to false.
     */
    private var needRefresh = MutableLiveData<Boolean>(false)
    fun needRefresh(): LiveData<Boolean> = needRefresh
    var totalCount: Int = 0
    var unReadCount: Int = 0
    /**
     * Reflects the last server count or the bulk-read reset; markAsReadLocal does not lower
     * unReadCount.
     */
    fun isAllRead(): Boolean {
        return this.unReadCount == 0
    }

    /**
     * One list instance is mutated in place and then reassigned to value to notify observers, so
     * observers receive the same reference each time.
     */
    private var _mMsgList = MutableLiveData<MutableList<MailMsgListBean>>(mutableListOf())

    //通知消息list
    private val mMsgList: LiveData<MutableList<MailMsgListBean>> = _mMsgList

    fun getMsgList(): LiveData<MutableList<MailMsgListBean>> {
        return mMsgList
    }

    private var page = 1
    fun refresh(owner: LifecycleOwner) {
        page = 1
        // Clearing in place does not notify observers, so the value is reassigned to itself to
        // push the empty list before the first page arrives.
        _mMsgList.value?.clear()
        _mMsgList.value = _mMsgList.value
        loadMsgList(owner)
    }

    fun loadMore(owner: LifecycleOwner) {
        // The page number is advanced before the request and is rolled back when the request
        // fails.
        page += 1
        loadMsgList(owner)
    }

    fun loadMsgList(owner: LifecycleOwner) {
        RxHttp.get("/blade-message/userMessage/app/page")
            .add("current", page)
            .add("size", 20)
            .add("type", 0)
            .asParser(object : ResponseParser<MsgBean>() {})
            .lifeOnMain(owner).subscribe({ data ->
                if (data != null) {
                    // An empty or missing page appends nothing, but the counts and needRefresh
                    // still update, and page is not rolled back in that case.
                    if (!data.page?.records.isNullOrEmpty()) {
                        val list = _mMsgList.value
                        list?.addAll(data.page?.records!!)
                        _mMsgList.value = list
                        // DataSourceViewModel receives the whole accumulated list, not just the
                        // new page.
                        DataSourceViewModel.getViewModel().switchType = 1
                        DataSourceViewModel.getViewModel().setMsgList(_mMsgList.value!!)
                    }
                    unReadCount = data.countModel?.notReads ?: 0
                    totalCount = data.page?.total ?: 0
                    needRefresh.value = true
                }
            }, {
                // Undoes the loadMore increment; for example, a failed request for page 4 returns
                // page to 3, so the next loadMore asks for 4 again, while a failed first page
                // stays at 1.
                if (page > 1) page--
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }


    //全部已读
    fun markAllAsRead(owner: LifecycleOwner) {
        RxHttp.putJson("/blade-message/userMessage/all/isRead")
            .asParser(object : ResponseParser<String>() {})
            .lifeOnMain(owner).subscribe({
                val list = _mMsgList.value
                // map is used only for its side effect of setting every loaded item read;
                // unReadCount is then zeroed locally without a re-fetch.
                list?.map {
                    it.isRead = true
                }
                _mMsgList.value = list
                unReadCount = 0
                needRefresh.value = true
            }, {
                // On failure only the stack trace is printed; the list and counts stay as they
                // were.
                it.printStackTrace()
            })
    }

    fun onItemClick(position: Int, owner: LifecycleOwner) {
        // position indexes the loaded list; a position outside it makes get throw.
        val msg = _mMsgList.value?.get(position)


        // The read-marking call runs asynchronously and the local flag is set only if it succeeds,
        // while the navigation below runs immediately.
        when (msg?.messageType) {
            //审批提醒，异常提醒，更新提醒，表单提醒，日程提醒待办提醒,计划新增
            0, 2, 3, 5, 6, 7, 8, 9, 10, 14, 15, 18 -> {
                val isRead = _mMsgList.value?.get(position)?.isRead
                if (isRead == false) {
                    markAsRead(
                        _mMsgList.value?.get(position)?.id?.toString() ?: "",
                    ) {
                        if(it) markAsReadLocal(position)
                    }
                }
            }
            else -> {

            }
        }

        when (msg?.messageType) {
            //(卡片显示)日程提醒与待办提醒跳到详情
            0, 6, 7, // 卡片类型,默认跳转
            //公告通知
            9, 10, 14 -> {
                goToNotifyDetail(msg!!)
            }

            5 -> {
                // A contentId of 0 is treated as a missing approval id.
                if (msg!!.contentId == 0L) {
                    showSnackbar("审批Id为空")
                    return
                }
                // The approval detail is fetched first and passed as the "detail" argument; errors
                // here show a toast rather than a snackbar.
                RxHttp.get("/blade-email/EmailApproval/{id}".replace("{id}", msg.contentId.toString()))
                    .asParser(object : ResponseParser<ApproveListBean>() {})
                    .subscribe({ data ->
                        ARouterUtils.navigation(
                            "/mail/approve_detail",
                            bundleOf("detail" to data)
                        )
                    }, {
                        ResponseExceptionProcessor.dealException(it) {
                            if (it.isNotEmpty()) {
                                MToast.shortToast(it)
                            }
                        }
                    })
            }

            2, 3, 8 -> {//异常提醒，表单提醒，计划修改,跳转到邮件详情
                // A contentId of 0 becomes an empty id and is rejected below; for example, 1234
                // becomes "1234".
                var mailId = if (_mMsgList.value?.get(position)?.contentId != 0L) {
                    _mMsgList.value?.get(position)?.contentId.toString()
                } else {
                    ""
                }
                if (TextUtils.isEmpty(mailId)) {
                    showSnackbar("邮件id为空")
                    return
                }
                // The clicked position is stored in DataSourceViewModel before the mail detail
                // screen opens.
                DataSourceViewModel.getViewModel().setLastMsgPos(position)
                val bundle = Bundle()
                bundle.putString("id", mailId)
                ARouterUtils.navigation("/mail/detail", bundle)
            }

            18 -> {//汇报新增
                // reportId is empty only when contentId is null.
                val reportId = msg!!.contentId?.toString() ?: ""
                if (reportId.isEmpty()) {
                    showSnackbar("汇报Id获取失败")
                    return
                }
                // The report is loaded and then opened with "editable" false, with its recipient
                // records serialized to a JSON string.
                RxHttp.get("/blade-synergy/report/details/{id}".replace("{id}", reportId))
                    .asParser(object : ResponseParser<ReportListBean>() {})
                    .subscribe({ data ->
                        ARouterUtils.navigation(
                            "/todo/report_add",
                            bundleOf(
                                "title" to data.reportTitle,
                                "id" to data.id,
                                "form" to data.dataJson,
                                "editable" to false,
                                "time" to data.createTime,
                                "receiverJson" to JSON.toJSONString(data.reportRecordList)
                            )
                        )
                    }, {
                        ResponseExceptionProcessor.dealException(it) {
                            if (it.isNotEmpty()) {
                                MToast.shortToast(it)
                            }
                        }
                    })
            }

            15 -> {//计划移除处理
                // A title containing the removal phrase stops navigation; other type-15 messages
                // open the to-do screen with contentId as the id.
                if (msg!!.title?.contains("待办被移除") == true) {
                    showSnackbar("你已被移除该待办")
                    return
                }
                ARouterUtils.navigation(
                    "/todo/add",
                    bundleOf("id" to msg.contentId.toString())
                )
            }

            else -> {
                // Unlisted types fall back to the notification detail; the unsupported-type
                // snackbar shows only when msg is null.
                if (msg != null) {
                    goToNotifyDetail(msg)
                } else {
                    showSnackbar("不支持跳转的消息类型")
                }
            }
        }
    }

    /**
     * The detail screen receives only the sender, creation time, title and content.
     */
    private fun goToNotifyDetail(msg: MailMsgListBean) {
        val bundle = Bundle()
        val notifyDetail = NotifyDetailBean(
            msg.senderName,
            msg.createTime,
            msg.title,
            msg.content
        )
        bundle.putSerializable("detail", notifyDetail as Serializable)
        ARouterUtils.navigation("/mail/notification_detail", bundle)
    }

    fun markAsRead(id: String, finish: (Boolean) -> Unit = {}) {
        // Runs before the request because the subscription is bound through this.owner, not a
        // passed-in owner.
        checkLifecycleOwner()
        RxHttp
            .putJson("/blade-message/userMessage/{id}/isRead".replace("{id}", id))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(this.owner))
            .subscribe({
                // finish gets true on success and false on any error; the default does nothing.
                finish(true)
            }, {
                finish(false)
                it.printStackTrace()
            })
    }

    /**
     * Only the local item is flagged and republished; position must be inside the list.
     */
    fun markAsReadLocal(position: Int) {
        val list = _mMsgList.value
        list?.let {
            it[position]?.isRead = true
        }
        _mMsgList.value = list
    }


}
