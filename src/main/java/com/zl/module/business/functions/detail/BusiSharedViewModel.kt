/*
 * Holds the latest detail bean so every screen sharing this ViewModel observes one value;
 * setDetail assigns value directly, so it must run on the main thread.
 */
package com.zl.module.business.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zl.module.common.model.BusiDetailBean

class BusiSharedViewModel : ViewModel() {

    private val mDetailData = MutableLiveData<BusiDetailBean>()

    fun observeDetail(): LiveData<BusiDetailBean> = mDetailData

    fun setDetail(detail: BusiDetailBean) {
        mDetailData.value = detail
    }
}
