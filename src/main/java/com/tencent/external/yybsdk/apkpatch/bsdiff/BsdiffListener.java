package com.tencent.external.yybsdk.apkpatch.bsdiff;

/**
 * Told by BsdiffPatch how far the new data has got: shouldContinue before each step (false stops it), onPartDone
 * with the index of each diffed entry whose data is complete; onDiffDone and onProgress for listeners that track
 * the same by entry index and by bytes.
 */
public interface BsdiffListener {
    default boolean shouldContinue() {
        return true;
    }

    /**
     * Returning false ends the merge right after that entry. The pointers stay at that step for
     * the caller to save.
     */
    default boolean onPartDone(int index) {
        return true;
    }

    default void onDiffDone(int index) {
    }

    default boolean onProgress(int progress, int max, int progressPatch, int progressMerge) {
        return true;
    }
}
