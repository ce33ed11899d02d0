package com.zl.module.mail.functions.box.inbox

import com.zl.module.mail.functions.MailListViewModel

class InboxViewModel :MailListViewModel(){
    /**
     * Type 1 selects the inbox; the fragment uses the same value for setLastMail.
     */
    override val type: Int get() {
        return 1
    }
}
