/*
 * Business search view model with no state or behaviour of its own.
 */
package com.zl.module.business.functions.search

import com.zl.module.common.base.BaseViewModel

class BusiSearchViewModel : BaseViewModel() {
}
