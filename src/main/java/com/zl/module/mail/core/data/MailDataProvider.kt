/*
 * Holds the in-memory list of mail accounts and which one is selected, mirrors it to LitePal
 * storage and exposes it through LiveData. A single shared instance comes from get(). Each mutator
 * changes the same backing list in place, then reassigns it to the LiveData so observers are
 * notified. The selection is current, an index into that list with -1 meaning none. Readers
 * range-check it, so a stale index left by clear or updateAccount reads as no selection.
 */
package com.zl.module.mail.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.mail.model.MailAccountListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import org.litepal.extension.saveAll

class MailDataProvider private constructor() {

    /**
     * Starts with an empty list, so the value!! reads below do not see null; the same list object
     * is reused throughout.
     */
    private val mAccountValue = MutableLiveData<MutableList<MailAccountListBean>>(ArrayList())

    private var current: Int = -1

    /**
     * 获取所有的账号
     */
    fun getAccounts(): List<MailAccountListBean> {
        return mAccountValue.value!!
    }

    /**
     * 获取可观察的对象
     */
    fun getObservableAccountList(): LiveData<List<MailAccountListBean>> {
        return mAccountValue as LiveData<List<MailAccountListBean>>
    }

    fun currentAccountBean(): MailAccountListBean? {
        val accounts = mAccountValue.value!!
        if (accounts.isEmpty()) {
            return null
        }
        val accountSize = accounts.size
        // Example: with 2 accounts, a current of 2 or of -1 gives null.
        if (current < 0 || accountSize <= current) {
            return null
        }
        return accounts[current]
    }

    fun currentAccount(): String {
        val accounts = mAccountValue.value!!
        val accountSize = accounts.size
        val result: String
        if (current < 0 || accountSize <= current) {
            result = ""
        } else {
            val account = accounts[current]
            result = account.emailAddr ?: ""
        }
        return result
    }

    /**
     * 获取所有的邮箱地址
     */
    fun getAllEmail(): List<String> {
        val ret = ArrayList<String>()
        for (s in mAccountValue.value!!) {
            val account = s.emailAddr
            if (account == null || account.isEmpty()) {
                continue
            }
            ret.add(account)
        }
        return ret
    }

    /**
     * 获取选中状态的位置
     */
    fun current(): Int {
        val accounts = mAccountValue.value!!
        if (accounts.size > 0 && accounts.size > current && current >= 0) return current
        return -1
    }

    /**
     * 更新账号
     */
    fun updateAccount(accountList: List<MailAccountListBean>) {
        // An empty list is ignored, so the previous accounts stay in place.
        if (accountList.isEmpty()) return
        val accounts = mAccountValue.value!!
        accounts.clear()
        accounts.addAll(accountList)
        mAccountValue.value = accounts
        // Storage is rewritten off the main thread: all stored accounts are deleted, then after
        // 500 ms the shared list is saved as it stands at that moment.
        CoroutineScope(Dispatchers.IO).launch {
            LitePal.deleteAll(MailAccountListBean::class.java)
            delay(500)
            accounts.saveAll()
        }
    }

    /**
     * 添加账号
     */
    fun addAccount(account: MailAccountListBean) {
        val accounts = mAccountValue.value!!
        accounts.add(account)
        mAccountValue.value = accounts
        account.save()
    }

    /**
     * 选中
     */
    fun select(
        position: Int,
        sendNotification: Boolean = true
    ) {
        val accounts = mAccountValue.value!!
        // An out-of-range position, such as 3 with 3 accounts, does nothing: no flags change and
        // no event is posted.
        if (accounts.size > 0 && accounts.size > position && position >= 0) {
            val selectedAccount = accounts[position]
            accounts.forEach {
                it.isSelected = false
                it.save()
            }
            selectedAccount.isSelected = true
            setCurrent(position)
            mAccountValue.value = accounts
            if (sendNotification) {
                EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_ACCOUNT_CHANGED, selectedAccount))
            }
            accounts[position].save()
        }
    }

    /**
     * 取消选中
     */
    fun unselect(notify: Boolean = false) {
        val accounts = mAccountValue.value!!
        if (accounts.isNotEmpty()) {
            accounts.forEach {
                it.isSelected = false
                it.save()
            }
        }
        setCurrent(-1)
        mAccountValue.value = accounts
        if (notify) {
            // current was just set to -1, so this event carries null.
            EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_ACCOUNT_CHANGED, currentAccountBean()))
        }
    }

    /**
     * There is no range check here; readers treat an out-of-range index as no selection.
     */
    fun setCurrent(position: Int) {
        current = position
    }

    /**
     * Only memory is emptied; stored rows and current are left as they are.
     */
    fun clear() {
        val accounts = mAccountValue.value!!
        accounts.clear()
        mAccountValue.value = accounts
    }

    companion object {
        private var provider: MailDataProvider? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards.
         */
        fun get(): MailDataProvider {
            if (null == provider) {
                provider = MailDataProvider()
            }
            return provider!!
        }
    }

}
