/*
 * Holds no state; it only gives the result screen a BaseViewModel to return.
 */
package com.zl.module.common.functions.apply

import com.zl.module.common.base.BaseViewModel

class ApplyResultViewModel : BaseViewModel() {

}
