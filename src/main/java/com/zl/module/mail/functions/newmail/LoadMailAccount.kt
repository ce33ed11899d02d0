/*
 * Fills mailsList from the account manager and picks the sender account. The first callback uses
 * the accounts it is given, and the second reads getAccountList() instead. Both clear the list,
 * refill it in place, choose a sender and write the list back to mailsList.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.mail.core.MailServiceImpl

internal suspend fun NewMailViewModel.loadMailAccount() {
    MailServiceImpl.get().mailAccountMgr.queryMailAccount({
        val list = mailsList.value
        list?.clear()
        list?.addAll(it)
        // Each default account overwrites the sender, so the last one wins: for [A, B(default),
        // C(default)] the sender becomes C.
        list?.forEach { mail ->
            if (mail.isDefault == true) {
                currentSenderEmail.value = mail
            }
        }
        // The first account is used only when no default was found and no sender was already set.
        if (currentSenderEmail.value == null && list?.size!! > 0) {
            currentSenderEmail.value = list[0]
        }
        mailsList.value = list
    }, {
        val list = mailsList.value
        list?.clear()
        val mailAccountList = MailServiceImpl.get().mailAccountMgr.getAccountList()
        list?.addAll(mailAccountList)
        list?.forEach { mail ->
            if (mail.isDefault == true) {
                currentSenderEmail.value = mail
            }
        }
        if (currentSenderEmail.value == null && list?.size!! > 0) {
            currentSenderEmail.value = list[0]
        }
        mailsList.value = list
    })
}
