package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.task2.ProgressListener;
import com.tencent.external.yybsdk.apkpatch.util.Logger;

/**
 * Routes deflate-stage progress and errors into the PatchTask2 session state.
 */
class PatchListener implements ProgressListener
{
    final PatchTask2 session;

    PatchListener(PatchTask2 patchTask)
    {
        this.session = patchTask;
    }

    @Override
    public void onStateChanged(int newProgress)
    {
        // Progress is recorded on every call. It is saved only when all diffFileCount items have
        // finished.
        this.session.progressState.successInflateCount = newProgress;

        // all diff files reached: advance the stage and save progress
        if (newProgress == this.session.patchState.patchHeader.diffCount)
        {
            this.session.progressState.process = 1;
            this.session.savePatchProgress();
        }
    }

    /**
     * Records the first error and stops the running work
     *
     * @param errCode the errCode of the error
     * @param errMsg  the error message
     */
    @Override
    public void onError(int errCode, String errMsg)
    {
        // Only the first error is kept, and errors after a pause or cancel are ignored. Stopping
        // bsdiff and the executor halts the remaining work before failure is reported.
        if ((!this.session.isPausedOrCanceled()) && (this.session.errCode == 0))
        {
            this.session.errCode = errCode;
            this.session.errMsg = errMsg;

            if (this.session.patchState.bsdiff != null)
            {
                this.session.patchState.bsdiff.cancel();
            }

            if (this.session.patchState.executor != null)
            {
                this.session.patchState.executor.shutdownNow();
            }

            Logger.error(this.session.logTag, errMsg);
            this.session.reportFailure();

            return;
        }
    }

    @Override
    public void onResult(int newProgress)
    {
        // Reaching diffFileCount marks stage 3, ends timer event (2, 10004) started in
        // BsdiffCallback, and saves progress.
        this.session.progressState.successDeflateCount = newProgress;

        // all diff files deflated: advance the stage and save progress
        if (newProgress == this.session.patchState.patchHeader.diffCount)
        {
            this.session.progressState.process = 3;
            this.session.costTimer.stop(2, 10004);
            if (this.session.costTimer.getEvent(2, 10004) != null)
            {
                Logger.info("cost analysis", "deflate done,cost = " + this.session.costTimer.getEvent(2, 10004).getCostTime());
            }
            this.session.savePatchProgress();
        }
    }
}
