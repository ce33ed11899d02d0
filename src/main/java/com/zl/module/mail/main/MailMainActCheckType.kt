/*
 * Chooses which page state the mail main screen shows. It runs on the main thread after a 200 ms
 * pause. A logged-out user gets the unlogin page straight away. Otherwise an asynchronous network
 * check picks the network-error page, the no-mail-account page, or the success page.
 */
package com.zl.module.mail.main

import com.blankj.utilcode.util.NetworkUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.state.type.LoadNetworkError
import com.zl.module.mail.state.type.LoadNoMailAccount
import com.zl.module.mail.state.type.LoadSuccess
import com.zl.module.mail.state.type.LoadUnlogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MailMainAct.checkTypeWithContext() {
    withContext(Dispatchers.Main) {
        delay(200)
        if (!AccountUtils.isLogin()) {
            changePage(LoadUnlogin())
            return@withContext
        }
        // The check reports through a callback, so withContext can return before any page change
        // has happened.
        NetworkUtils.isAvailableAsync { isAvailable ->
            if (isAvailable) {

                if (!mAccountMgr.isBind()) {
                    changePage(LoadNoMailAccount())
                } else {
                    changePage(LoadSuccess())
                }
            } else {
                changePage(LoadNetworkError())
            }
        }
    }
}
