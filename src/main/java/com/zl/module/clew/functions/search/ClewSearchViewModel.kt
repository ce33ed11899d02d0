/*
 * Declares an empty ViewModel for clew search that adds nothing to BaseViewModel.
 */
package com.zl.module.clew.functions.search

import com.zl.module.common.base.BaseViewModel

class ClewSearchViewModel :BaseViewModel(){

}
