/*
 * Mutable record of one patch task's paths, algorithm, status and resume counters, with a
 * multi-line toString for logging. Nothing in this file updates the counters or bspatch pointers
 * after construction; each starts at zero.
 */
package com.tencent.external.yybsdk.apkpatch;

public class ApkPatchTaskInfo {
    public String oldApkPath ;
    public String patchPath ;
    public String newApkPath ;
    public short algorithm ;
    /**
     * volatile so that when one thread writes the status, other threads reading this record see it
     * without locking.
     */
    public volatile int status;
    /**
     * Neither constructor sets this, so it stays 0 until assigned.
     */
    public long createTime;
    public int process = 0;

    public long successEntryCount = 0;
    public long successFilePosition = 0;

    //bspatch 化增量更新的参数
    public int bspatchNewPointer = 0;
    public int bspatchOldPointer = 0;
    public int bspatchReadedBytes = 0;
    public int successInflateCount = 0;
    public int successDeflateCount = 0;
    /** Where bspatch stands: diffed bytes, and the patch and merge progress it reported. */
    public int diffProgress = 0;
    public int patchProgress = 0;
    public int mergeProgress = 0;

    /**
     * Leaves every path null and algorithm 0, for filling in field by field.
     */
    public ApkPatchTaskInfo() {

    }

    /**
     * Status, createTime and all counters keep their default values.
     */
    public ApkPatchTaskInfo(String oldApkPath, String patchPath, String newApkPath, short algorithm) {
        this.oldApkPath = oldApkPath;
        this.patchPath = patchPath;
        this.newApkPath = newApkPath;
        this.algorithm = algorithm;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ApkPatchTaskInfo {");
        builder.append("\n");
        builder.append(" oldApkPath").append(": ").append(oldApkPath);
        builder.append("\n");
        builder.append(" patchPath").append(": ").append(patchPath);
        builder.append("\n");
        builder.append(" newApkPath").append(": ").append(newApkPath);
        builder.append("\n");
        builder.append(" alorithm").append(": ").append(algorithm);
        builder.append("\n");
        builder.append(" status").append(": ").append(status);
        builder.append("\n");
        builder.append(" createTime").append(": ").append(createTime);
        builder.append("\n");
        builder.append(" successEntryCount").append(": ").append(successEntryCount);
        builder.append("\n");
        builder.append(" successFilePosition").append(": ").append(successFilePosition);
        // The process counter and bspatch fields are printed only when algorithm equals 64; for
        // any other value the output ends after successFilePosition.
        if (algorithm == 64) {
            builder.append("\n");
            builder.append(" process").append(": ").append(process);
            builder.append("\n");
            builder.append(" bspatchNewPointer").append(": ").append(bspatchNewPointer);
            builder.append("\n");
            builder.append(" bspatchOldPointer").append(": ").append(bspatchOldPointer);
            builder.append("\n");
            builder.append(" bspatchReadedBytes").append(": ").append(bspatchReadedBytes);
            builder.append("\n");
            builder.append(" successInflateCount").append(": ").append(successInflateCount);
            builder.append("\n");
            builder.append(" successDeflateCount").append(": ").append(successDeflateCount);
        }
        builder.append("\n");
        builder.append("}");
        return builder.toString();
    }
}
