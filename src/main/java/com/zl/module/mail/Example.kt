/*
 * Schedules a periodic background job through WorkManager and shows how its status can be
 * observed. runWorker builds a once-a-day request for IntervalWork that runs only while a network
 * connection is available, then enqueues it. getWorkInfo watches the WorkInfo for a request id
 * and, once the state is SUCCEEDED, reads the integer stored under the "Progress" key of its
 * progress data, defaulting to 0.
 */
package com.zl.module.mail

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zl.module.mail.task.IntervalWork
import java.util.concurrent.TimeUnit

class Example {
    fun runWorker(context: Context){
        val builder = Constraints.Builder()
        // CONNECTED makes each daily run wait until some network connection exists.
        builder.setRequiredNetworkType(NetworkType.CONNECTED)
    val request = PeriodicWorkRequestBuilder<IntervalWork>(1, TimeUnit.DAYS)
            .setConstraints(builder.build())
        .build();
    WorkManager.getInstance(context).enqueue(request)
    }
    fun getWorkInfo(context: Context){
        val request = PeriodicWorkRequestBuilder<IntervalWork>(1, TimeUnit.DAYS)
            .build();

        // The LiveData is keyed by this request's id, so the observer sees status only for that
        // id.
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.id)
            .observe(object : LifecycleOwner {
                override fun getLifecycle(): Lifecycle {
                    TODO("Not yet implemented")
                }
            }, Observer {
                if (it?.state == WorkInfo.State.SUCCEEDED) {
                    it?.let {
                        val progress = it.progress
                        val percent = progress.getInt("Progress",0)
                    }
                }
            })
    }
}
