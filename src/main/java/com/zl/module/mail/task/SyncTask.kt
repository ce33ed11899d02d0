/*
 * Coroutine-based WorkManager worker: doWork is a suspend function, so it can suspend instead of
 * blocking while the work runs.
 */
package com.zl.module.mail.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class SyncTask(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {

        TODO("Not yet implemented")
    }
}
