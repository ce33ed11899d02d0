/*
 * Reacts to network availability changes for the mail screen. When the network is available, it
 * switches to the success page. If no accounts are held, it also launches an account query in the
 * activity's lifecycle scope. When the network is unavailable, it shows the network-error page.
 */
package com.zl.module.mail.main

import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.mail.state.type.LoadNetworkError
import com.zl.module.mail.state.type.LoadSuccess

internal class MailMainActNetworkObserver(private val mailMainAct: MailMainAct) : Observer<Boolean> {
    override fun onChanged(isNetworkAvailable: Boolean) {
        //网络状态
        ZeusLog.i("NetworkState","MailMainAct 网络状态 $isNetworkAvailable")
        if (isNetworkAvailable) {
            mailMainAct.changePage(LoadSuccess())
            if (mailMainAct.mAccountMgr.getAccountList().isEmpty()) {
                mailMainAct.rxLifeScope.launch { mailMainAct.mAccountMgr.queryMailAccount({}, {}) }
            }

        } else mailMainAct.changePage(LoadNetworkError())
    }
}
