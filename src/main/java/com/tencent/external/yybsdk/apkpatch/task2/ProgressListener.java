package com.tencent.external.yybsdk.apkpatch.task2;

/**
 * Receives patch progress callbacks; the meaning of each int argument is set by the caller.
 */
public interface ProgressListener {
    default void onError(int i, String str) {
    }

    default void onResult(int i) {
    }

    default void onStateChanged(int i) {
    }

    /** After each task: whether all are done, and its status (0 ok, 2 canceled, else an error code); false stops the work. */
    default boolean onStatus(boolean allFinished, int status, String errorMsg) {
        return true;
    }
}
