/*
 * Declares an approval view model that adds nothing to BaseViewModel.
 */
package com.zl.module.mail.functions.approve.list

import com.zl.module.common.base.BaseViewModel

class MailApproveViewModel: BaseViewModel() {
}
