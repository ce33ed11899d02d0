package com.tencent.external.yybsdk.apkpatch.task2;

/**
 * Receives patch progress callbacks; the meaning of each int argument is set by the caller.
 */
public interface ProgressListener {
    void onError(int i, String str);

    void onResult(int i);

    void onStateChanged(int i);
}
