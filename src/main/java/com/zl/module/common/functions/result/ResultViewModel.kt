package com.zl.module.common.functions.result

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import rxhttp.RxHttp

class ResultViewModel : BaseViewModel() {
    /*获取联系电话*/
    fun getContact(block: (String) -> Unit){
        checkLifecycleOwner()
        // Errors are swallowed, so block runs only on success and the caller keeps its previous
        // value. The answer comes on the main thread, as block updates the page.
        RxHttp.get("/blade-system/tenant/contact").asString().to(RxLife.toMain(owner)).subscribe(
            {
                block.invoke(it)
            }, {

            }
        )
    }
}
