/*
 * Empty ViewModel that carries the activity's toast and snackbar messages.
 */
package com.zl.module.order.functions.product

import com.zl.module.common.base.BaseViewModel

class OrderProductDetailViewModel: BaseViewModel() {

}
