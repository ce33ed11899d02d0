/*
 * Shared holder for order-query criteria: a subordinate id string and a map of filter key/value
 * pairs. Each is exposed as LiveData. The setters write new values and set the LiveData again, so
 * observers are notified.
 */
package com.zl.module.order.functions.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderQueryViewModel : ViewModel() {
    var orderOwner: Int = 0

    private val mSubordinateIdData = MutableLiveData("")
    fun observeId(): LiveData<String> {
        return mSubordinateIdData
    }

    private var mFilterData = MutableLiveData<HashMap<String, String>>(HashMap())
    fun observeFilterData(): LiveData<HashMap<String, String>> {
        return mFilterData
    }

    /**
     * Returns the live map itself, or a new empty map when the value is null.
     */
    fun getFilterMap(): Map<String, String> {
        return mFilterData.value ?: HashMap()
    }

    fun setSubordinateId(ids: String) {
        mSubordinateIdData.value = ids
    }

    fun getSubordinateId(): String {
        return mSubordinateIdData.value ?: ""
    }

    fun setFilterData(filterMap: Map<String, String>) {
        // The same HashMap is cleared and refilled, so a map taken from an earlier update also
        // shows the new contents.
        val data = mFilterData.value
        data?.clear()
        data?.putAll(filterMap)
        mFilterData.value = data
    }

    fun clearFilterData() {
        val data = mFilterData.value
        data?.clear()
        mFilterData.value = data
    }
}
