/*
 * Runs a six-step diagnostic for the mail module and publishes each step's outcome as a row in one
 * observable list. createCheckList seeds the rows, then start fires every check. Each check marks
 * its row as running (state 1), does a local test or a network request, writes a result text with
 * state 2 (pass) or 3 (fail) into the same row object, and posts it back through setDelay. Row
 * positions are fixed: 0 login, 1 network, 2 user info, 3 mail list, 4 push, 5 account
 * send/receive.
 */
package com.zl.module.mail.functions.check

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.rxjava.rxlife.lifeOnMain
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.constant.Url
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.model.CheckBean
import com.zl.module.mail.model.MailAccountListBean
import com.zl.module.mail.model.MailListResponse
import com.zl.module.mail.model.MailUserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rxhttp.RxHttp
import rxhttp.wrapper.cahce.CacheMode

class MailCheckViewModel : BaseViewModel() {
    private var hasChecked = false
    /**
     * Observers always receive the same list instance; changing its elements notifies nobody until
     * value is reassigned.
     */
    private var checkList = MutableLiveData<MutableList<CheckBean>>(arrayListOf())

    /**
     * Must run once before any check, since every check indexes positions 0 to 5; a second call
     * appends six more rows after those, which no check touches.
     */
    fun createCheckList() {
        checkList.value!!.apply {
            add(CheckBean(0, "登录状态检测", "查询当前登录状态是否正常", "",0))
            add(CheckBean(1, "网络状态检测", "查询当前网络是否联通", "",0))
            add(CheckBean(2, "查询用户信息", "查询当前用户信息状态", "",0))
            add(CheckBean(3, "邮件列表加载检测", "查询邮件列表加载状态", "",0))
            add(CheckBean(4, "推送检测", "向当前设备下发一条推送测试", "",0))
            add(CheckBean(5, "当前邮箱账号收件发件功能检测", "查询当前邮箱账号的绑定连通状态", "",0))
        }
    }

    fun getCheckList(): LiveData<MutableList<CheckBean>> {
        return checkList
    }

    /**
     * Returns the row object held in the list, so edits to it are already in the list before set
     * or setDelay notify observers.
     */
    private fun get(position: Int): CheckBean {
        return checkList.value!![position]
    }

    private fun set(position: Int, bean: CheckBean) {
        checkList.value!![position] = bean
        // Reassigning the same list is what fires observers; setting value this way needs the main
        // thread, so set is only called from main-thread code.
        checkList.value = checkList.value
    }

    /**
     * Waits one second, then writes and re-publishes on the main thread, so a finished row keeps
     * showing as running for at least a second; it can be called from any thread, as
     * checkConnection does from IO.
     */
    fun setDelay(position: Int, bean: CheckBean) {
        rxLifeScope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                checkList.value!![position] = bean
                checkList.value = checkList.value
            }
        }
    }

    /**
     * Completes synchronously with no running state. An empty token or logged-out account shows
     * as a failed row (state 3).
     */
    fun checkLogin() {
        val bean = get(0)
        if (AccountUtils.getToken().isEmpty()) {
            bean.result = "用户token获取失败,请重新登录"
            bean.state = 3
        } else {
            if (!AccountUtils.isLogin()) {
                bean.result = "账号未登录,请重新登录"
                bean.state = 3
            } else {
                bean.result = "本地登录状态正常"
                bean.state = 2
            }
        }
        set(0, bean)
    }

    fun checkConnection() {
        val bean = get(1)
        bean.apply {
            result = ""
            state = 1
        }
        set(1, bean)
        // The availability test and the ping both block, so they run on the IO dispatcher.
        rxLifeScope.launch {
            withContext(Dispatchers.IO) {
                if (!NetworkUtils.isAvailable()) {
                    bean.apply {
                        result = "您的网络不可用"
                        state = 3
                    }
                    setDelay(1, bean)
                    return@withContext
                }
                if (!NetworkUtils.isAvailableByPing(Uri.parse(Url.OFFICIAL_URL).host)) {
                    bean.apply {
                        result = "主站https://portal.example暂时无法访问,请检查网络设置"
                        state = 3
                    }
                    setDelay(1, bean)
                    return@withContext
                }
                bean.apply {
                    result = "主站服务器连接成功"
                    state = 2
                }
                setDelay(1, bean)
            }
        }
    }

    fun checkUserInfo() {
        checkLifecycleOwner()
        val bean = get(2)
        bean.apply {
            result = ""
            state = 1
        }
        set(2, bean)
        val requestMethod = RxHttp.get("/blade-user/info").setCacheMode(CacheMode.ONLY_NETWORK)
        val parser = object : ResponseParser<MailUserBean>() {}
        // lifeOnMain ties the subscription to the owner's lifecycle and delivers callbacks on the
        // main thread; getOwner()!! throws if no owner is set.
        requestMethod.asParser(parser)
            .lifeOnMain(getOwner()!!)
            .subscribe({
                bean.apply {
                    result = "用户信息状态获取正常"
                    state = 2
                }
                setDelay(2, bean)
            }, {
                bean.apply {
                    result = "用户信息获取失败,原因:${it.message}"
                    state = 3
                }
                setDelay(2, bean)
            })
    }

    fun checkMailAccount() {
        checkLifecycleOwner()
        val bean = get(3)
        bean.apply {
            result = ""
            state = 1
        }
        set(3, bean)
        val requestMethod = RxHttp.get("/blade-app-email/smtp").setCacheMode(CacheMode.ONLY_NETWORK)
        val parser = object : ResponseParser<List<MailAccountListBean>>() {}
        requestMethod
            .asParser(parser)
            .lifeOnMain(getOwner()!!)
            .subscribe({
                // An empty or null account list counts as a pass (state 2), not a failure.
                if (it.isNullOrEmpty()) {
                    bean.apply {
                        result = "没有绑定邮箱账号"
                        state = 2
                    }
                    setDelay(3, bean)
                } else {
                    // The row stays in the running state; checkMailList finishes it using the same
                    // bean and position.
                    checkMailList(3, bean)
                }
            }, {
                it.printStackTrace()
                bean.apply {
                    result = "邮箱账号加载失败,原因:${it.message}"
                    state = 3
                }
                setDelay(3, bean)
            })
    }

    fun checkMailList(position: Int, bean: CheckBean) {
        checkLifecycleOwner()
        // Asks for a single item from page 1 for the current account; success does not inspect the
        // reply, so any parsed response is a pass.
        val requestMethod = RxHttp.postJson("/blade-app-email/emailInfo/page")
            .add("boxId", "1")
            .add("finish", "0")
            .add("current", "1")
            .add("size", "1")
            .add("emailAddress", MailServiceImpl.get().mailAccountMgr.currentAccount())
            .setCacheMode(CacheMode.ONLY_NETWORK)
        val parser = object : ResponseParser<MailListResponse>() {}
        requestMethod
            .asParser(parser)
            .lifeOnMain(getOwner()!!)
            .subscribe({
                bean.apply {
                    result = "邮件列表加载正常"
                    state = 2
                }
                setDelay(position, bean)
            }, {
                it.printStackTrace()
                bean.apply {
                    result = "邮件列表加载失败,原因:${it.message}"
                    state = 3
                }
                setDelay(position, bean)
            })
    }

    fun checkPush() {
        checkLifecycleOwner()
        val bean = get(4)
        bean.apply {
            result = ""
            state = 1
        }
        set(4, bean)
        // The whole push payload is fixed, so every run sends the same test notification.
        val extra = mapOf("email" to "tester@mail.example", "contentId" to "140427")
        val requestMethod = RxHttp.postJson("/blade-email/push")
            .add("audienceType", 1)
            .add("audienceValue", "1123598821738675201")
            .add("content", "您可以忽略该条测试信息")
            .add("extras", extra)
            .add("notificationType", 0)
            .add("platformType", 0)
            .add("timeToLive", null)
            .add("title", "故障检测-Android推送连通测试")
            .setCacheMode(CacheMode.ONLY_NETWORK)
        val parser = object : ResponseParser<String>() {}
        requestMethod
            .asParser(parser)
            .lifeOnMain(getOwner()!!)
            .subscribe({
                // Both outcomes show a snackbar in addition to updating row 4; on failure the
                // error message is shown when present.
                showSnackbar("测试推送已下发")
                bean.apply {
                    result = "服务器已下发推送,请检查本机通知栏消息"
                    state = 2
                }
                setDelay(4, bean)
            }, {
                it.printStackTrace()
                showSnackbar(it.message ?: "测试推送下发失败")
                bean.apply {
                    result = "测试推送下发失败"
                    state = 3
                }
                setDelay(4, bean)
            })
    }

    fun checkMailAccountStatus() {
        val bean = get(5)
        bean.apply {
            result = ""
            state = 1
        }
        set(5, bean)
        val mailAccount = MailServiceImpl.get().mailAccountMgr.currentAccount()
        // With no current account no request is made and the row fails straight away.
        if (mailAccount.isEmpty()) {
            bean.apply {
                result = "当前未绑定邮箱"
                state = 3
            }
            setDelay(5, bean)
            return
        }
        // The account text is inserted into the path as it is, with no encoding.
        val url = "/blade-email/smtp/detection/{email}".replace("{email}", mailAccount)
        // This request has no lifeOnMain, so it is not bound to a lifecycle owner; its results
        // still reach the list on the main thread through setDelay.
        RxHttp.postJson(url).asString().subscribe({
            val json = JSON.parseObject(it)
            if (json.get("data") is String) {
                // A text "data" is the server's detection message; it marks a failure when it mentions "error"
                bean.apply {
                    result = "邮箱账号:$mailAccount \n${json.get("data")}"
                    // The check ignores case, so data "Auth ERROR" gives state 3, while
                    // "connected" gives state 2.
                    if (result.lowercase().contains("error"))
                        state = 3
                    else
                        state = 2
                }
                setDelay(5, bean)
            } else {
                bean.apply {
                    result = "邮箱账号:$mailAccount 收发状态正常"
                    state = 2
                }
                setDelay(5, bean)
            }
        }, {
            it.printStackTrace()
            bean.apply {
                result = "账号检测失败,原因:${it.message}"
                state = 3
            }
            setDelay(5, bean)
        })
    }

    /**
     * Launches all six checks in order without waiting for any; only checkLogin has finished when
     * start returns, the rest update their rows later.
     */
    fun start() {
        //登录
        checkLogin()
        //网络连接
        checkConnection()
        //查询用户信息
        checkUserInfo()
        //查询邮件列表
        checkMailAccount()
        checkPush()
        checkMailAccountStatus()
        // Set as soon as the checks are launched, before any asynchronous result arrives.
        hasChecked = true
    }
}
