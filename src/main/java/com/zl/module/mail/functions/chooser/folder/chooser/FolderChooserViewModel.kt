/*
 * Fetches the current mail account's folder tree over HTTP and publishes it through the LiveData
 * returned by observeFolder, flattened into one list. queryFolder delivers its result or its error
 * on the main thread, bound to the view model's lifecycle owner.
 */
package com.zl.module.mail.functions.chooser.folder.chooser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.model.MailFolderBean
import rxhttp.RxHttp

class FolderChooserViewModel:BaseViewModel() {
    /**
     * One list instance is reused by every query: it is cleared, refilled and then reassigned so
     * that observers are notified.
     */
    private var mFolderData = MutableLiveData<MutableList<MailFolderBean>>(mutableListOf())

    fun observeFolder():LiveData<MutableList<MailFolderBean>>{
        return this.mFolderData
    }

    fun queryFolder(){
        checkLifecycleOwner()
        // The account placeholder in the path is replaced by the current account before the
        // request is sent.
        val url = "/blade-app-email/emailArchive/{email}".replace("{email}", MailServiceImpl.get().mailAccountMgr.currentAccount())
        RxHttp.get(url)
            .asParser(object :ResponseParser<List<MailFolderBean>>(){})
            .to(RxLife.toMain(owner))
            .subscribe({
                // For two root folders where the first has one child, the list becomes root1,
                // child, root2.
                val allList = mFolderData.value!!
                allList.clear()
                if (it.isNotEmpty()){
                    for (bean in it){
                        iteratorList(allList, bean)
                    }
                }
                mFolderData.value = allList
            }, {
                // On failure the list is emptied and republished, so observers do not keep showing
                // folders from an earlier query.
                val allList = mFolderData.value!!
                allList.clear()
                mFolderData.value = allList
                ResponseExceptionProcessor.dealException(it){s ->
                    if (s.isNotEmpty()){
                        showSnackbar(s)
                    }
                }
            })
    }

    // Flattens the folder tree depth-first into the given list
    private fun iteratorList(list: MutableList<MailFolderBean>, bean: MailFolderBean){
        list.add(bean)
        // Each parent is added before its children, and a null or empty children list ends the
        // recursion for that branch.
        if (!bean.children.isNullOrEmpty()){
            bean.children?.let{
                for (child in it){
                    iteratorList(list, child)
                }
            }
        }
    }
}
