/*
 * Has no state or logic; it only supplies the fragment's BaseViewModel.
 */
package com.zl.module.order.functions.detail

import com.zl.module.common.base.BaseViewModel

class OrderTransactionInfoViewModel : BaseViewModel() {
}
