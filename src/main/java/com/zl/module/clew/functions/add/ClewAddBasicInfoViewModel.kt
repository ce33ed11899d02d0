/*
 * Holds the record being edited as LiveData for the basic-info fragment, plus the dynamic-form
 * submit map that the fragment returns without copying.
 */
package com.zl.module.clew.functions.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ClewListBean

class ClewAddBasicInfoViewModel : BaseViewModel() {

    val TAG = "CustomerAddBasicInfo"

    var mImageUrlData: MutableLiveData<String> = MutableLiveData("")

    fun observeImageUrlChange(): LiveData<String> {
        return mImageUrlData
    }

    var mDetail: MutableLiveData<ClewListBean> =
        MutableLiveData<ClewListBean>()

    fun observeDetail(): LiveData<ClewListBean> {
        return mDetail
    }

    fun setDetail(detail: ClewListBean) {
        // Setting value must happen on the main thread; the sticky event handler that calls this
        // runs on MAIN.
        mDetail.value = detail
    }

    //动态表单需要提交的数据
    var submitMap = HashMap<String, Any>()

    fun getBasicInfoForm() {
    }

}
