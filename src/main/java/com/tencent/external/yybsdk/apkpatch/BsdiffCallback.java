package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.bsdiff.BsdiffListener;
import com.tencent.external.yybsdk.apkpatch.task2.DeflateTask;
import com.tencent.external.yybsdk.apkpatch.util.FileUtil;
import com.tencent.external.yybsdk.apkpatch.util.Logger;

import java.io.File;

/**
 * Turns finished bsdiff items into deflate tasks. offset accumulates the lengths of merge entries
 * already walked.
 */
class BsdiffCallback implements BsdiffListener
{
    int offset;

    /**
     * -1 means no item has been handled yet, which also starts the deflate timer.
     */
    int lastIndex;

    final PatchTask2 session;

    BsdiffCallback(PatchTask2 patchTask)
    {
        this.session = patchTask;
        this.lastIndex = -1;
        this.offset = 0;
    }

    /**
     * Queues deflate tasks for the merge entries up to the given index
     *
     * @param index the index of the last item done
     */
    @Override
    public void onDiffDone(final int index)
    {
        // The first call starts timer event (2, 10004), which PatchListener stops when all results
        // are in.
        if (this.lastIndex == -1)
        {
            this.session.costTimer.start(2, 10004);
            Logger.info("cost analysis", "deflate begin,time = " + this.session.costTimer.getEvent(2, 10004).getStartTime());
        }

        int start = this.lastIndex + 1;
        int end = index;
        String errMsg = null;

        // fill new item and reset offset
        for (int i = start; i <= end; i++)
        {
            DiffEntry mergeEntry = this.session.patchState.mergeEntries.get(i);

            int length =  mergeEntry.length;
            int position = i + 1;


            // Items already counted in resultProgress are not redone, but their tasks are marked
            // done and offset still advances.
            if (position > this.session.progressState.successDeflateCount)
            {
                DeflateTask packTask = new DeflateTask(this.offset, mergeEntry.oldIndex, mergeEntry.newIndex , length, mergeEntry.type);
                packTask.setIoPool(this.session.patchState.progress);
                packTask.setListener(this.session.chunkCallback);
                try
                {
                    this.session.patchState.executor.execute(packTask);
                }
                catch (OutOfMemoryError e)
                {
                    errMsg = "deflate OOM," + Logger.getStackTraceString(e);
                    this.session.chunkCallback.onError(-60, errMsg);
                }
            }
            else
            {
                this.session.patchState.executor.markTaskDone();
            }

            // The offset must advance for skipped items too, or later tasks would start at the
            // wrong place. For example, lengths 100 and 50 put item 2 at offset 150.
            this.offset += length;
        }

        this.lastIndex = index;
    }

    /**
     * when progress of this task updates, you can show a progress bar
     *
     * @param progress the progress
     * @param max      the total value of progress
     * @return true -- ok to go on
     */
    @Override
    public boolean onProgress(int progress, int max, int progressPatch, int progressMerge)
    {
        this.session.progressState.diffProgress = progress;
        this.session.progressState.patchProgress = progressPatch;
        this.session.progressState.mergeProgress = progressMerge;

        // With integer division, max 10 saves at progress 3, 6 and 10.
        boolean isFirstThird = max / 3 == progress;
        boolean isSecondThird = max / 3 * 2 == progress;
        boolean isDiffDone = progress == max;

        // progress is only saved at one third, two thirds and when done
        if (!isFirstThird && !isSecondThird)
        {
            if (!isDiffDone)
            {
                return true;
            }
            // When diffing is done, the stage moves to 2, the output size is recorded and the temp
            // file is deleted before saving.
            this.session.progressState.process = 2;
            this.session.costTimer.stop(2, 10003);
            this.session.patchRecord.newMergeFileSize = (int) (new File(this.session.pathHelper.getNewEntryPath()).length());
            FileUtil.deleteFile(this.session.pathHelper.getOldEntryPath());
            Logger.info("cost analysis", "bspatch done,cost = " + this.session.costTimer.getEvent(2, 10003).getCostTime());
        }

        return this.session.savePatchProgress();
    }
}
