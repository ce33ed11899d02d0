/*
 * Declares a view model with no state or behavior beyond what BaseViewModel supplies.
 */
package com.zl.module.customer.functions.duplicate

import com.zl.module.common.base.BaseViewModel

class CustomerDuplicateCheckViewModel : BaseViewModel() {

}
