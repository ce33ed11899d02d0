// Stand-in for work-testing's TestListenableWorkerBuilder (not served for work-runtime 2.7.1):
// only the members this app calls.
package androidx.work.testing;

import android.content.Context;
import android.net.Uri;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/** Builds a worker directly, with WorkerParameters of its own, outside WorkManager. */
public class TestListenableWorkerBuilder<W extends ListenableWorker> {
    private final Context context;
    private final String workerName;
    private final Executor executor;
    private Data inputData = Data.EMPTY;
    private List<String> tags = Collections.emptyList();
    private int runAttemptCount = 1;
    private final WorkerParameters.RuntimeExtras extras = new WorkerParameters.RuntimeExtras();

    TestListenableWorkerBuilder(Context context, Class<W> workerClass, Executor executor) {
        this.context = context;
        this.workerName = workerClass.getName();
        this.executor = executor;
    }

    /** Work runs on the calling thread. */
    public static <W extends ListenableWorker> TestListenableWorkerBuilder<W> from(Context context, Class<W> workerClass) {
        return new TestListenableWorkerBuilder<>(context, workerClass, Runnable::run);
    }

    public TestListenableWorkerBuilder<W> setInputData(Data inputData) {
        this.inputData = inputData;
        return this;
    }

    public TestListenableWorkerBuilder<W> setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public TestListenableWorkerBuilder<W> setRunAttemptCount(int runAttemptCount) {
        this.runAttemptCount = runAttemptCount;
        return this;
    }

    public TestListenableWorkerBuilder<W> setTriggeredContentUris(List<Uri> uris) {
        extras.triggeredContentUris = uris;
        return this;
    }

    public TestListenableWorkerBuilder<W> setTriggeredContentAuthorities(List<String> authorities) {
        extras.triggeredContentAuthorities = authorities;
        return this;
    }

    /** The worker made by the default factory (its (Context, WorkerParameters) constructor). */
    @SuppressWarnings("unchecked")
    public W build() {
        // The progress and foreground callbacks ignore their values and report success at once.
        // Every worker comes from WorkManager's default factory, unlike the library's builder,
        // which also takes a factory of its own through setWorkerFactory.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), inputData, tags, extras,
                runAttemptCount, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(),
                (ctx, id, data) -> done(), (ctx, id, info) -> done());
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, workerName, params);
        if (worker == null) throw new IllegalStateException("cannot create " + workerName);
        return (W) worker;
    }

    private static SettableFuture<Void> done() {
        SettableFuture<Void> future = SettableFuture.create();
        future.set(null);
        return future;
    }
}
