/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.zl.module.business.functions.product.detail

import com.zl.module.common.base.BaseViewModel

class ProductDetailViewModel: BaseViewModel() {

}
