/*
 * Empty view model the domain settings screen uses for its toasts.
 */
package com.zl.module.common.functions.login

import com.zl.module.common.base.BaseViewModel

class DomainViewModel : BaseViewModel() {
}
