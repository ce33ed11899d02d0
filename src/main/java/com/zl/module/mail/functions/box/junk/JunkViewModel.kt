/*
 * Reuses MailListViewModel, supplying only list type 8.
 */
package com.zl.module.mail.functions.box.junk

import com.zl.module.mail.functions.MailListViewModel

class JunkViewModel : MailListViewModel() {
    override val type = 8
}
