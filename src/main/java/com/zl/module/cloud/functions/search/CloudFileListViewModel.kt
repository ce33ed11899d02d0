/*
 * A view model that adds nothing to BaseViewModel.
 */
package com.zl.module.cloud.functions.search

import com.zl.module.common.base.BaseViewModel

class CloudFileListViewModel : BaseViewModel() {
}
