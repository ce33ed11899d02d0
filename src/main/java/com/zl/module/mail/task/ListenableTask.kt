/*
 * Lowest-level WorkManager worker: startWork is called on the main thread and reports its outcome
 * through a ListenableFuture, so the result can complete asynchronously.
 */
package com.zl.module.mail.task

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture

class ListenableTask(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {
    override fun startWork(): ListenableFuture<Result> {
        //对异步的支持
        TODO("Not yet implemented")
    }



}
