package com.zl.module.common.functions.result

import com.zl.module.common.base.BaseViewModel
import rxhttp.RxHttp

class ResultViewModel : BaseViewModel() {
    /*获取联系电话*/
    fun getContact(block: (String) -> Unit){
        checkLifecycleOwner()
        // Errors are swallowed, so block runs only on success and the caller keeps its previous
        // value.
        RxHttp.get("").asString().subscribe(
            {
                block.invoke(it)
            }, {

            }
        )
    }
}
