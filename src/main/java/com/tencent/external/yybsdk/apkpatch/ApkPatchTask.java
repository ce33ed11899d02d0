/*
 * Holds the inputs of one patch job, passed to ApkPatchManager.startPatch: the old APK path, the
 * PatchInfo for the patch file, the output APK path and the algorithm settings. The patch path it
 * exposes is the key ApkPatchManager uses for both of its task maps.
 */
package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.patch.PatchInfo;
import com.tencent.external.yybsdk.apkpatch.report.TaskConfig;

public class ApkPatchTask {

    public String ticket;
    public final String oldApkPath;
    public final PatchInfo patchInfo;
    public final String newApkPath;
    public TaskConfig algorithm;
    public final short patchAlgorithm;

    public ApkPatchTask(String ticket, String oldApkPath, PatchInfo patchInfo, String newApkPath, short patchAlgorithm, TaskConfig algorithm) {
        this.ticket = ticket;
        this.oldApkPath = oldApkPath;
        this.patchInfo = patchInfo;
        this.newApkPath = newApkPath;
        this.algorithm = algorithm;
        this.patchAlgorithm = patchAlgorithm;
    }

    /**
     * Delegates to patchInfo, so a task with a null patchInfo can be neither started nor logged.
     */
    public String getPatchPath() {
        return patchInfo.getPatchPath();
    }

    @Override
    public String toString() {
        return "ApkPatchTask{" +
                ", ticket=" + ticket +
                ", oldApkPath=" + oldApkPath +
                ", patchPath=" + patchInfo.getPatchPath() +
                ", newApkPath=" + newApkPath +
                ", patchAlgorithm=" + patchAlgorithm +
                '}';
    }
}
