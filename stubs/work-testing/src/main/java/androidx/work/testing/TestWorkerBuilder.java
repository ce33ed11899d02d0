// Stand-in for work-testing's TestWorkerBuilder (not served for work-runtime 2.7.1):
// only the members this app calls.
package androidx.work.testing;

import android.content.Context;
import androidx.work.Worker;
import java.util.concurrent.Executor;

/** Builds a Worker whose doWork runs on the given executor. */
public class TestWorkerBuilder<W extends Worker> extends TestListenableWorkerBuilder<W> {
    private TestWorkerBuilder(Context context, Class<W> workerClass, Executor executor) {
        super(context, workerClass, executor);
    }

    public static <W extends Worker> TestWorkerBuilder<W> from(Context context, Class<W> workerClass, Executor executor) {
        return new TestWorkerBuilder<>(context, workerClass, executor);
    }
}
