/*
 * Holds the selected customer type for observers and schedules a once-a-day background sync of
 * dictionary data through WorkManager.
 */
package com.zl.module.customer.functions.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.utils.Util
import com.zl.module.service.DictionarySyncWorker
import java.util.UUID
import java.util.concurrent.TimeUnit

class CustomerManageViewModel : BaseViewModel() {


    /**
     * 客户类型
     */
    val type: MutableLiveData<Int> = MutableLiveData(1)
    /**
     * Assigns through value, so it must be called on the main thread.
     */
    fun setType(type: Int) {
        this.type.value = type
    }



    fun getCustomers(type: Int) {
        checkLifecycleOwner()
    }

    /**
     * 每天同步一次字典数据
     */
    fun startSync(): UUID {
        // The sync runs only while a network is connected and the battery is not low.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
        val req = PeriodicWorkRequest.Builder(DictionarySyncWorker::class.java, 1L, TimeUnit.DAYS)
            .setConstraints(constraints).build()
        // The unique name with REPLACE means a repeat call swaps in the new request, leaving one
        // periodic sync. The returned id belongs to that new request.
        WorkManager.getInstance(Util.getApp())
            .enqueueUniquePeriodicWork("dictionary_sync", ExistingPeriodicWorkPolicy.REPLACE, req)
        return req.id
    }
}
