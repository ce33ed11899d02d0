/*
 * Drafts view model: reuses the shared mail list logic with type 5.
 */
package com.zl.module.mail.functions.box.drafts

import com.zl.module.mail.functions.MailListViewModel

/**
 * 草稿箱
 */
class DraftsViewModel : MailListViewModel() {

    override val type: Int get() {
        return 5
    }
}
