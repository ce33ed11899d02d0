/*
 * Builds a TestWorkerBuilder for the reified worker type W and the given executor by passing W's
 * Java class to from. It then applies the input data, tags and run attempt count, and sets the
 * content-trigger lists only on API N or newer.
 */
package androidx.work.testing

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.Data
import androidx.work.Worker
import java.util.concurrent.Executor

/**
 * Use this reified function as a convenience for creating [TestWorkerBuilder].
 */
@Suppress("FunctionName")
inline fun <reified W : Worker> TestWorkerBuilder(
    context: Context,
    executor: Executor,
    inputData: Data = Data.EMPTY,
    tags: List<String> = emptyList(),
    runAttemptCount: Int = 1,
    triggeredContentUris: List<Uri> = emptyList(),
    triggeredContentAuthorities: List<String> = emptyList(),
): TestWorkerBuilder<W> =
    TestWorkerBuilder.from(
        context,
        W::class.java,
        executor,
    ).apply {
        setInputData(inputData)
        setTags(tags)
        setRunAttemptCount(runAttemptCount)
        // Below API N the triggered URIs and authorities are dropped without error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setTriggeredContentUris(triggeredContentUris)
            setTriggeredContentAuthorities(triggeredContentAuthorities)
        }
    }
