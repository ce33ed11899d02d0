package com.tencent.external.yybsdk.apkpatch.listener;

import com.tencent.external.yybsdk.apkpatch.patch.PatchInfo;

/** A patch file being downloaded; the downloader tells its progress, and the merge reads what has arrived. */
public class PatchListener extends PatchInfo {
    public PatchListener(String patchPath) {
        super(patchPath);
    }

    /**
     * The downloader's callback; each call wakes reads that are waiting for these bytes.
     */
    public void setProgress(long received, long total) {
        setAvailable(received, total);
    }
}
