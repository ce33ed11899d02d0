/*
 * Outbox list view model that reuses MailListViewModel with type fixed at 6.
 */
package com.zl.module.mail.functions.box.outbox

import com.zl.module.mail.functions.MailListViewModel

class OutboxViewModel : MailListViewModel() {
	override val type: Int
		get() = 6
}
