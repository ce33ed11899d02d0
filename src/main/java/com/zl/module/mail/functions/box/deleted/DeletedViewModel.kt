/*
 * Gives the shared mail-list view model a fixed list type of 7.
 */
package com.zl.module.mail.functions.box.deleted

import com.zl.module.mail.functions.MailListViewModel

class DeletedViewModel : MailListViewModel() {
    override val type: Int get() {
        return 7
    }
}
