/*
 * Blocking WorkManager worker whose doWork runs on a background thread and returns failure at once
 * if the work was already stopped.
 */
package com.zl.module.mail.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class IntervalWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        if (isStopped){
            return Result.failure()
        }
        TODO("Not yet implemented")
    }

    override fun onStopped() {
        super.onStopped()
    }
}
