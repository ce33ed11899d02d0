/*
 * Runs PatchTask jobs for ApkPatchManager and keeps a list of the jobs currently executing.
 * beforeExecute adds each job and tells every running session how many are running; afterExecute
 * reads the job's outcome, removes it and has its session report status. AbortPolicy makes execute
 * throw RejectedExecutionException, which ApkPatchManager.startPatch catches.
 */
package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ApkPatchThreadPool extends ThreadPoolExecutor {
    private final String poolName = "ApkPatchThreadPoolExecutor";
    /**
     * Synchronized because the two hooks run on different worker threads at the same time.
     */
    private List<Runnable> runningTasks;

    public ApkPatchThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory("apkpatch"), new AbortPolicy());

        this.runningTasks = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Pushes the current running count to every running session, so with three jobs running each
     * is told 3. The cast expects only PatchTask runnables, and beforeExecute discards any error
     * thrown here.
     */
    private void updateQueueSizes() {
        for (Runnable runningTask : this.runningTasks) {
            PatchTask task = (PatchTask) runningTask;
            task.session.setPatchingTaskCount(this.runningTasks.size());
        }

    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Only a PatchTask that did not throw out of run is inspected; anything else is just
        // logged.
        if (r instanceof PatchTask && t == null) {
            Object result = null;
            PatchTask task = (PatchTask)r;

            try {
                // run has finished, so get yields the outcome; cancellation or interruption
                // becomes t, and an execution failure contributes its cause.
                result = ((Future)r).get();
            } catch (CancellationException e) {
                t = e;
            } catch (ExecutionException e) {
                t = e.getCause();
            } catch (InterruptedException e) {
                t = e;
            }

            if (result == null) {
                t.printStackTrace();
                Logger.warn("ApkPatchThreadPoolExecutor", "result == null, exception: " + t.getClass().getSimpleName());
            }

            // Keeps the list to jobs that are between beforeExecute and afterExecute.
            this.runningTasks.remove(task);
            task.session.reportStatus();
        } else {
            Logger.error("ApkPatchThreadPoolExecutor", "r: " + r);
            Logger.error("ApkPatchThreadPoolExecutor", "t: " + t);
        }

    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        // Added before the count update so that the new job counts itself.
        this.runningTasks.add(runnable);

        try {
            this.updateQueueSizes();
        } catch (Throwable e) {
        }

    }
}
