/*
 * Carries no state of its own; serves as the fragment's BaseViewModel.
 */
package com.zl.module.customer.functions.search

import com.zl.module.common.base.BaseViewModel

class SearchResultEmptyViewModel : BaseViewModel() {

}
