/*
 * WorkManager worker that runs doWork as a coroutine, starting one hundred async children and
 * waiting for them all.
 */
package com.zl.module.mail.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CoroutineTask(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {



    /**
     * Overrides the dispatcher so doWork runs on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineDispatcher = Dispatchers.IO



    override suspend fun doWork(): Result = coroutineScope{
        var list = (0 until 100).map {
            async {

            }
        }
        // awaitAll suspends until every child completes and rethrows the first failure.
        list.awaitAll()
        Result.success()
        TODO("Not yet implemented")
    }
}
