/*
 * Passes the reader's count of entry headers read, and the header's declared entry count, to the
 * session callback as a progress update.
 */
package com.tencent.external.yybsdk.apkpatch;

class PatchRunnable implements Runnable
{
    final PatchTask2 session;

    PatchRunnable(PatchTask2 patchTask)
    {
        this.session = patchTask;
    }

    @Override
    public void run()
    {
        this.session.callback.onPatchProgress(this.session.task, this.session.patchState.reader.getEntryCount(), this.session.patchState.patchHeader.entryCount);
    }
}
