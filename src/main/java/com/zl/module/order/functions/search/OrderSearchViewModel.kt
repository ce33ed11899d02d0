/*
 * Declares an order-search ViewModel with no members beyond BaseViewModel.
 */
package com.zl.module.order.functions.search

import com.zl.module.common.base.BaseViewModel

class OrderSearchViewModel : BaseViewModel()
