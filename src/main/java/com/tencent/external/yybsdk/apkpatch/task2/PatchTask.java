package com.tencent.external.yybsdk.apkpatch.task2;

/** A unit of the merge run on PatchExecutor; onFinished gets the number of its tasks done so far. */
public abstract class PatchTask implements Runnable {
    protected IoPool ioPool;
    protected ProgressListener listener;

    public void setIoPool(IoPool ioPool) {
        this.ioPool = ioPool;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * The same as setListener.
     */
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // A listener returning false skips the task without running it or reporting an error.
        if (listener != null && !listener.onStatus(false, 0, null)) return;
        try {
            work();
        } catch (Throwable e) {
            // Set before reporting, so onFinished gives no progress for a failed task.
            failed = true;
            if (listener != null) {
                listener.onError(errorCode(), e.toString());
                listener.onStatus(true, errorCode(), e.toString());
            }
        }
    }

    private boolean failed;

    protected abstract void work() throws Exception;

    /** The error code a failure of this kind of task is reported with. */
    protected abstract int errorCode();

    /** Called by PatchExecutor after the task ran (or failed). */
    public void onFinished(int completed) {
        if (listener != null && !failed) progress(completed);
    }

    protected abstract void progress(int completed);
}
