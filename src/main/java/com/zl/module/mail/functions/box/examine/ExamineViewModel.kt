/*
 * Mail list view model whose list type is always 4.
 */
package com.zl.module.mail.functions.box.examine

import com.zl.module.mail.functions.MailListViewModel

class ExamineViewModel() : MailListViewModel() {
    override val type: Int get() {
        return 4
    }
}
