/*
 * Supplies ClewMainActivity's view model, adding nothing to BaseViewModel.
 */
package com.zl.module.clew.functions

import com.zl.module.common.base.BaseViewModel

class ClewMainViewModel: BaseViewModel() {
}
