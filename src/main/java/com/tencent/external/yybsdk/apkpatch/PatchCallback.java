package com.tencent.external.yybsdk.apkpatch;

/**
 * Outcome callbacks for an ApkPatchTask. One of the two methods is called when the task ends.
 */
public interface PatchCallback
{
    /**
     * when the patch task fails
     *
     * @param proCode the error code
     * @param errMsg  the error message
     */
    void onFailure(ApkPatchTask apkPatchTask, int state, int proCode,
                   String errMsg);

    /**
     * when the patch task succeeds
     *
     * @param entryCount    the number of entries read
     * @param fileItemCount the file item count of the patch header
     */
    void onSuccess(ApkPatchTask apkPatchTask, int entryCount,
                   int fileItemCount);
}
