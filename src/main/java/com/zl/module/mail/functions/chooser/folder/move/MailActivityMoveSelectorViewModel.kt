/*
 * Backs a picker for moving one mail. It fetches the current account's archive folder tree and
 * flattens it into a LiveData list. It lazily builds a small local list of simple entries whose
 * selection flags can be reset. It posts the move request and reports success or failure through a
 * callback. Both network calls run checkLifecycleOwner first and bind their subscription to owner
 * via RxLife.
 */
package com.zl.module.mail.functions.chooser.folder.move

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.model.MailFolderBean
import com.zl.module.mail.model.MailFolderSimpleBean
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class MailActivityMoveSelectorViewModel: BaseViewModel() {

    var config: SelectorConfig? = null

    /**
     * Built on the first getSimpleFolders call. The same instance is then returned each time, so
     * selection flags set on its items persist.
     */
    private var mSimpleFolderList = mutableListOf<MailFolderSimpleBean>()

    internal var mFolderData: MutableLiveData<List<MailFolderBean>> = MutableLiveData(
        arrayListOf()
    )

    fun observeFolder() : LiveData<List<MailFolderBean>> {
        return mFolderData
    }

    fun queryFolder() {
        checkLifecycleOwner()
        RxHttp.get("/blade-app-email/emailArchive/{email}".replace("{email}",
            MailServiceImpl.get().mailAccountMgr.currentAccount()))
            .asParser(object : ResponseParser<List<MailFolderBean>>(){})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The flattened folders are appended to the list already held, then reassigned so
                // observers are notified.
                val list: MutableList<MailFolderBean> = mFolderData.value as MutableList
                if (it.isNotEmpty()) {
                    it.forEach { item ->
                        iteratorList(list, item)
                    }
                }
                mFolderData.value = (list)
            }, {
                // On failure the list is emptied and republished, so the picker shows no folders.
                val list = mFolderData.value as MutableList
                list.clear()
                mFolderData.value = list
                ResponseExceptionProcessor.dealException(it){ str ->
                    if (str.isNotEmpty()) {
                        showSnackbar(str)
                    }
                }
            })
    }

    /**
     * Adds the parent first, then each child's subtree, in order. For example, A with children B
     * (whose child is C) and D yields A, B, C, D.
     */
    private fun iteratorList(list: MutableList<MailFolderBean>, item: MailFolderBean) {
        list.add(item)
        if (item.children.isNullOrEmpty()) {
            return
        }
        item.children?.forEach {
            iteratorList(list, it)
        }
    }

    fun getSimpleFolders(): List<MailFolderSimpleBean> {
        // Only the first call adds the spam folder entry, with id 0. Later calls return the same
        // list with any isSelected changes kept.
        if (mSimpleFolderList.isEmpty()) {
            val spamFolder = MailFolderSimpleBean(
                0,
                "垃圾邮件箱"
            )
            mSimpleFolderList.add(spamFolder)
        }
        return mSimpleFolderList
    }

    /**
     * Clears the flags in place, without any LiveData notification.
     */
    fun clearSimpleSelect() {
        mSimpleFolderList.forEach {
            it.isSelected = false
        }
    }

    fun moveMail(mailId : String, archiveFolderId : String, result : (Boolean) -> Unit) {
        checkLifecycleOwner()
        // An empty id or "-1" gives boxId "5" and sends archiveFolderId as an empty string. Any
        // other id, such as "12", gives boxId "7" and is sent unchanged.
        val boxId = if (archiveFolderId.isEmpty() || archiveFolderId == "-1") "5" else "7"
        RxHttp.postJson("/blade-email/emailInfo/move")
            .add("temailInfoIds", listOf(mailId))
            .add("archiveFolderId", if (archiveFolderId == "-1") "" else archiveFolderId)
            .add("boxId", boxId)
            .asParser(object : ResponseParser<String>(){})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer {
                result.invoke(true)
            }, {
                // The caller hears false before the message appears. An empty message falls back
                // to a fixed failure text.
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it){ msg ->
                    if (msg.isEmpty()) {
                        showSnackbar("移动失败")
                    } else {
                        showSnackbar(msg)
                    }
                }
            })
    }

}
