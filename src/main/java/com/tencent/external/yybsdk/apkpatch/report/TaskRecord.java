/*
 * Mutable state of one patch task, created by StatisticsManager.createTask, filled in while the
 * task runs and read by buildReport. String fields default to "" and numbers to 0, so reports on a
 * fresh record carry empty values.
 */
package com.tencent.external.yybsdk.apkpatch.report;

public final class TaskRecord {
    /**
     * A negative value makes the report include a description of oldApkPath.
     */
    public int errorCode = 0;

    public long appId = 0;

    public String packageName = "";
    /**
     * 0 means success: the report then adds the new APK's MD5 check and cost times, and marks the
     * event successful.
     */
    public int resultCode = 0;
    /**
     * URL-encoded and cut to 1000 characters when reported.
     */
    public String resultMsg = "";
    /**
     * Key of this record in the manager's task map; report removes it by this value.
     */
    public String taskId = "";

    public long apkId = 0;
    public int localVersionCode = 0;
    public String localVersionName = "";
    public int targetVersionCode = 0;
    public String targetVersionName = "";
    public long startTime = 0;
    public long endTime = 0;
    public long startFileIndex = 0;
    public long endFileIndex = 0;
    public long totalFileCount = 0;
    public long oldApkSize = 0;
    public long patchSize = 0;
    public long newApkSize = 0;
    /**
     * Download times in milliseconds since the epoch; the log line turns them into Dates, and the
     * download end serves as the baseline for the reported feel time.
     */
    public long downloadStartTime = 0;
    public long downloadEndTime = 0;
    public long downloadFileSize = 0;
    /**
     * -1 until the download outcome is recorded.
     */
    public int downloadResult = -1;
    /**
     * When algorithm is still -1 at report time, the algorithm is parsed from this URL.
     */
    public String url = "";

    /**
     * Expected MD5 of the new APK without its EOCD, compared with the MD5 computed from newApkPath
     * on success.
     */
    public String serverCutEocdMd5 = "";
    public String oldApkPath = "";
    public String newApkPath = "";
    public String patchFilePath = "";
    public String patchFileMd5 = "";
    public String newFileMd5 = "";
    public String extraInfo = "";
    public String downloadUrl = "";

    /**
     * Diff and merge sizes, reported together as one comma-separated value only for the 64
     * algorithm.
     */
    public int diffCount = 0;
    public int oldMergeFileSize = 0;
    public int newMergeFileSize = 0;
    public int diffFileSize = 0;

    /**
     * -1 means unknown; buildReport then derives 32, 64, 2 or -1 from url.
     */
    public int algorithm = -1;

    public String sourceFilePath = "";
    public String uiType = "";

    /**
     * Reported only for the 64 algorithm, as is tempFileCost.
     */
    public int mergeMode = 0;
    /**
     * Reported for every algorithm.
     */
    public int patchingTaskCount = 0;
    public long tempFileCost = 0;

    /**
     * Stage timings, reported together as one comma-separated value only for the 64 algorithm.
     */
    public long inflateStartTime = 0;
    public long inflateCostTime = 0;
    public long bspatchCostTime = 0;
    public long deflateStartTime = 0;
    public long deflateCostTime = 0;
    public long writeNewFileCostTime = 0;
    /** Patch task details: when it finished, the patch header's extra text, the size of its patch data, whether it resumed (1), and the wait mode ("0": waits time out). */
    public long finishTime = 0;
    public String headerExtra = "";
    public long patchDataSize = 0;
    public int resumed = 0;
    public String waitMode = "0";

    public TaskRecord() {
    }

    /**
     * Multi-line dump for logs; the last two lines are derived as endTime - startTime and endTime
     * - downloadEndTime.
     */
    public String toString() {
        return "\n-->\nmTaskId: " + this.taskId
                + "\nmPackageName: " + this.packageName
                + "\nmAppId: " + this.appId
                + "\nmApkId: " + this.apkId
                + "\nmLocalVersionCode: " + this.localVersionCode
                + "\nmLocalVersionName: " + this.localVersionName
                + "\nmTargetVersionCode: " + this.targetVersionCode
                + "\nmTargetVersionName: " + this.targetVersionName
                + "\n" + "\nmDownloadStartTime: " + this.downloadStartTime
                + "\nmDownloadEndTime: " + this.downloadEndTime
                + "\nmDownloadFileSize: " + this.downloadFileSize
                + "\nmDownloadResult: " + this.downloadResult
                + "\n" + "\nmOldApkSize: " + this.oldApkSize
                + "\nmPatchSize: " + this.patchSize
                + "\nmNewApkSize: " + this.newApkSize
                + "\n" + "\ndiffCount: " + this.diffCount
                + "\ndiffFileSize: " + this.diffFileSize
                + "\noldMergeFileSize: " + this.oldMergeFileSize
                + "\nnewMergeFileSize: " + this.newMergeFileSize
                + "\n" + "\nmStartTime: " + this.startTime
                + "\nmEndTime: " + this.endTime
                + "\nmStartFileIndex: " + this.startFileIndex
                + "\nmEndFileIndex: " + this.endFileIndex
                + "\nmmTotalFileCount: " + this.totalFileCount
                + "\nmResultCode: " + this.resultCode
                + "\nmErrorCode: " + this.errorCode
                + "\nmResultMsg: " + this.resultMsg
                + "\nmAlgorithm: " + this.algorithm
                + "\nmUiType: " + this.uiType
                + "\nmPatchingTaskCount: " + this.patchingTaskCount
                + "\n" + "\nmTempFileCost: " + this.tempFileCost
                + "\nmInflateStartTime: " + this.inflateStartTime
                + "\nmInflateCostTime: " + this.inflateCostTime + "ms"
                + "\nmBspatchCostTime: " + this.bspatchCostTime + "ms"
                + "\nmDeflateStartTime: " + this.deflateStartTime
                + "\nmDeflateCostTime: " + this.deflateCostTime + "ms"
                + "\nmWriteNewFileCostTime: " + this.writeNewFileCostTime + "ms"
                + "\n" + "\nTotalCostTime: " + (this.endTime - this.startTime)
                + "\nFeelTime: " + (this.endTime - this.downloadEndTime)
                + "\n";
    }
}
