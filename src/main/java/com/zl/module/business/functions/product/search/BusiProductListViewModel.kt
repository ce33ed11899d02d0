/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.zl.module.business.functions.product.search

import com.zl.module.common.base.BaseViewModel

class BusiProductListViewModel : BaseViewModel()
