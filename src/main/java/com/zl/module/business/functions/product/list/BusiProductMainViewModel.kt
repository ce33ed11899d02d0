/*
 * Declares a BaseViewModel subclass with no members of its own.
 */
package com.zl.module.business.functions.product.list

import com.zl.module.common.base.BaseViewModel

class BusiProductMainViewModel : BaseViewModel() {
}
