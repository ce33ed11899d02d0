package com.zl.module.mail.functions.box.unread

import com.zl.module.mail.functions.MailListViewModel

class UnreadViewModel : MailListViewModel() {
    /**
     * 3 is the unread list of the inbox; markAsRead drops a mail from it.
     */
    override val type = 3
}
