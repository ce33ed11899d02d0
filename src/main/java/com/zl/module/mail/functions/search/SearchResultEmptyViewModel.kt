/*
 * A view model with no members, for the empty-search-result screen.
 */
package com.zl.module.mail.functions.search

import com.zl.module.common.base.BaseViewModel

class SearchResultEmptyViewModel : BaseViewModel() {


}
