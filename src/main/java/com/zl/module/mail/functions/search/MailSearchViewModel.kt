/*
 * Empty ViewModel for mail search, adding nothing to BaseViewModel.
 */
package com.zl.module.mail.functions.search

import com.zl.module.common.base.BaseViewModel

class MailSearchViewModel : BaseViewModel() {
}
