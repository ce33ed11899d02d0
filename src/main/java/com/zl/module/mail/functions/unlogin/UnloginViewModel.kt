/*
 * ViewModel with no members of its own; all behaviour comes from BaseViewModel.
 */
package com.zl.module.mail.functions.unlogin

import com.zl.module.common.base.BaseViewModel

class UnloginViewModel : BaseViewModel() {
}
