/*
 * Declares a BaseViewModel subclass that adds no members.
 */
package com.zl.module.business.functions.product.list

import com.zl.module.common.base.BaseViewModel

class ProductListViewModel : BaseViewModel() {
}
