/*
 * Builds a TestListenableWorkerBuilder for the reified worker type W by passing W's Java class to
 * from. It then applies the input data, tags and run attempt count, and sets the content-trigger
 * lists only on API N or newer.
 */
package androidx.work.testing

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.Data
import androidx.work.ListenableWorker

/**
 * Use this reified function as a convenience for creating [TestListenableWorkerBuilder].
 */
@Suppress("FunctionName")
inline fun <reified W : ListenableWorker> TestListenableWorkerBuilder(
    context: Context,
    inputData: Data = Data.EMPTY,
    tags: List<String> = emptyList(),
    runAttemptCount: Int = 1,
    triggeredContentUris: List<Uri> = emptyList(),
    triggeredContentAuthorities: List<String> = emptyList(),
): TestListenableWorkerBuilder<W> =
    TestListenableWorkerBuilder.from(
        context,
        W::class.java,
    ).apply {
        setInputData(inputData)
        setTags(tags)
        setRunAttemptCount(runAttemptCount)
        // On devices below API N the two trigger-list arguments are silently ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setTriggeredContentUris(triggeredContentUris)
            setTriggeredContentAuthorities(triggeredContentAuthorities)
        }
    }
