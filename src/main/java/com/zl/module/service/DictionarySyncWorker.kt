/*
 * Fetches the field dictionary list from the server in a background WorkManager job and turns the
 * outcome into a work Result; the response itself is only logged. doWork blocks on the RxHttp
 * request, records success in a local flag, and asks WorkManager to retry while retryCount, a
 * field of this worker instance, stays under 10.
 */
package com.zl.module.service

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zl.module.common.model.FieldDictionary
import rxhttp.RxHttp

class DictionarySyncWorker(val context: Context, val workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Counts failed requests on this instance; doWork compares it with 10 and resets it to 0 just
     * before returning failure.
     */
    private var retryCount = 0

    override fun doWork(): Result {

        Log.d("DictionarySyncWorker", "DictionarySyncWorker is start")
        var result = false
        // Waits on this worker thread until the request ends, so the branch below reads its result.
        RxHttp.get("/blade-system/dict/list")
            .asRespList(FieldDictionary::class.java)
            .blockingSubscribe({
                Log.d("DictionarySyncWorker", it.toString())
                result = true
                Log.d("DictionarySyncWorker", "onSuccess $it")
            }, {
                result = false
                retryCount++
                Log.d("DictionarySyncWorker", "onError e: ${it} ")
            })

        if (result) {

            return Result.success()
        } else {
            if (retryCount < 10) {
                return Result.retry()
            }
        }
        retryCount = 0
        return Result.failure()
    }

}
