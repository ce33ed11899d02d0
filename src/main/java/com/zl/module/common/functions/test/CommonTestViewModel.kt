/*
 * Declares the screen's view model, adding nothing to BaseViewModel.
 */
package com.zl.module.common.functions.test

import com.zl.module.common.base.BaseViewModel

class CommonTestViewModel : BaseViewModel()
