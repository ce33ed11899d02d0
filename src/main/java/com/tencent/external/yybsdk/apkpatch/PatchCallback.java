package com.tencent.external.yybsdk.apkpatch;

/**
 * Progress and state callbacks for an ApkPatchTask; onPatchState tells how the task ended.
 */
public interface PatchCallback
{
    /**
     * when the patch task changes state (7 succeeded, 8 failed, 4 paused, 6 canceled)
     *
     * @param proCode the error code
     * @param errMsg  the error message
     */
    void onPatchState(ApkPatchTask apkPatchTask, int state, int proCode,
                   String errMsg);

    /**
     * when the patch task progresses
     *
     * @param entryCount    the number of entries read
     * @param fileItemCount the file item count of the patch header
     */
    void onPatchProgress(ApkPatchTask apkPatchTask, int entryCount,
                   int fileItemCount);
}
