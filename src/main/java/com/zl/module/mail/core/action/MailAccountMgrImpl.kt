/*
 * Manages mail accounts on top of MailDataProvider, which keeps the account list and the selected
 * index. When the user is logged in, queryMailAccount first loads accounts stored by LitePal on
 * the IO dispatcher and publishes them if any exist. It then requests the list from the server and
 * publishes that too, so success can run twice. The other methods read from or change the
 * provider: account lookups, the observable list, and selecting a current account.
 */
package com.zl.module.mail.core.action

import android.util.Log
import androidx.lifecycle.LiveData
import com.zl.module.common.core.action.MailAccountMgr
import com.zl.module.common.core.mark.MailAccountType
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.core.data.MailDataProvider
import com.zl.module.mail.model.MailAccountListBean
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import rxhttp.RxHttp

class MailAccountMgrImpl : MailAccountMgr<MailAccountListBean> {
    /**
     * Holds the pending server request so that a new query can cancel the previous one.
     */
    var disposable:Disposable? = null
    internal var dataProvider: MailDataProvider = MailDataProvider.get()
    fun isBind():Boolean{
        return dataProvider.getAccounts().isNotEmpty()
    }
    fun getAccountList():List<MailAccountListBean>{
        return dataProvider.getAccounts()
    }
    val observableAccountList:LiveData<List<MailAccountListBean>> get() {
        return dataProvider.getObservableAccountList()
    }
    fun clear(){
        dataProvider.clear()
    }
    override suspend fun queryMailAccount(success:(List<MailAccountListBean>) -> Unit,fail:(Throwable) -> Unit){
        if(AccountUtils.isLogin()){
            Log.d(this::class.java.simpleName,"queryMailAccount()")
            withContext(Dispatchers.IO){
                val result = try{
                    LitePal.findAll(MailAccountListBean::class.java)
                }catch (e:Exception){
                    e.printStackTrace()
                    null
                }
                // A failed or empty database read becomes an empty list, so only the server result
                // is published in that case.
                val list:MutableList<MailAccountListBean> = if(result.isNullOrEmpty()){
                    mutableListOf()
                }else{
                    result
                }
                withContext(Dispatchers.Main) {
                    var cache = false
                    if(list.isNotEmpty()){
                        dataProvider.updateAccount(list)
                        cache = true
                        unselect(true)
                        success(list)
                    }
                    // Disposes an earlier subscription that is still running, so that two replies
                    // don't both update the provider.
                    if(disposable!=null && !disposable!!.isDisposed){
                        disposable!!.dispose()
                    }
                    disposable = RxHttp.get("/blade-app-email/smtp").asParser(object :
                        ResponseParser<MutableList<MailAccountListBean>>() {}).subscribe({
                            // An empty reply posts CODE_NO_AVAILABLE_MAIL_ACCOUNT but still goes
                            // on to updateAccount and success below.
                            if(it.isNullOrEmpty()){
                                EventBus.getDefault().post(
                                    BusEvent(EventCode.CODE_NO_AVAILABLE_MAIL_ACCOUNT))
                            }
                        // The subscribe callback may run off the main thread, so the update is
                        // relaunched on Dispatchers.Main.
                        CoroutineScope(Dispatchers.Main).launch{
                            dataProvider.updateAccount(it)
                            // Observers are notified only if no cached list was published. For
                            // example, with 2 cached accounts cache is true, so the server refresh
                            // clears the selection silently.
                            unselect(!cache)
                            success(it)
                        }
                    },{
                        fail(it)
                    })
                }
            }
        }else{
            // When the user is not logged in, fail is called at once and neither source is read.
            fail(Throwable("toast:您还没有登录"))
        }
    }
    fun currentAccount():String{
        return dataProvider.currentAccount()
    }
    /**
     * Returns the first account flagged isDefault, else the first account in the list, else an
     * empty string when there are no accounts.
     */
    fun defaultAccount():String{
        val list = dataProvider.getAccounts()
        for(account in list){
            if(account.isDefault == true){
                return account.emailAddr!!
            }
        }
        if(list.isNotEmpty()){
            return list[0].emailAddr!!
        }
        return ""
    }
    fun currentAccountBean():MailAccountListBean?{
        return dataProvider.currentAccountBean()
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T : MailAccountType> currentMailBean(): T = currentAccountBean() as T
    override fun currentMail(): String = currentAccount()
    val allEmail:List<String> get() {
        return dataProvider.getAllEmail()
    }
    fun select(){
        Log.d(this::class.java.simpleName,"select()")
        var current = dataProvider.current()
        // A negative index means no account is selected. Example: for accounts [a, b (default)]
        // index 1 is selected; with no default, index 0 is selected. select(0) is called even when
        // the list is empty.
        if(current < 0){
            val list = dataProvider.getAccounts()
            if(list.isNotEmpty()){
                for (index in list.indices){
                    if(list[index].isDefault!!){
                        select(index)
                        current = index
                        break
                    }
                }
            }
            // fall back to the first account when no default one exists
            if(current< 0 )select(0)
        }else{
            select(current)
        }
    }
    override fun select(pos:Int, notify:Boolean){
        dataProvider.select(pos,notify)
    }
    /**
     * By default the selection is cleared without notifying observers.
     */
    fun unselect(notify:Boolean = false){
        dataProvider.unselect(notify)
    }
}
