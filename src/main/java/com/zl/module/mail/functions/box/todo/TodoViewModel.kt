package com.zl.module.mail.functions.box.todo

import com.zl.module.mail.functions.MailListViewModel

class TodoViewModel : MailListViewModel() {
    /**
     * 2 is the todo box: mails marked for later (finish 1).
     */
    override val type = 2
}
