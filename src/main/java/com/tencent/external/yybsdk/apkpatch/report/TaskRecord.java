package com.tencent.external.yybsdk.apkpatch.report;

/**
 * Mutable per-task statistics serialized by buildReport. String fields default to "" so the report
 * never contains "null" for fields left unset.
 */
public final class TaskRecord {
    public int errorCode = 0;

    public long appId = 0;

    public String packageName = "";
    public int resultCode = 0;
    public String resultMsg = "";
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
    public long downloadStartTime = 0;
    public long downloadEndTime = 0;
    public long downloadFileSize = 0;
    /**
     * Starts at -1 so an unset download result differs from 0.
     */
    public int downloadResult = -1;
    public String url = "";

    public String serverCutEocdMd5 = "";
    public String oldApkPath = "";
    public String newApkPath = "";
    public String patchFilePath = "";
    public String patchFileMd5 = "";
    public String newFileMd5 = "";
    public String extraInfo = "";
    public String downloadUrl = "";

    public int diffCount = 0;
    public int oldMergeFileSize = 0;
    public int newMergeFileSize = 0;
    public int diffFileSize = 0;

    /**
     * -1 means unknown, and buildReport then derives it from url: 32, 64, 2 or -1.
     */
    public int algorithm = -1;

    public String sourceFilePath = "";
    public String uiType = "";

    public int mergeMode = 0;
    public int patchingTaskCount = 0;
    public long tempFileCost = 0;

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

    public String toString() {
        String str = "\n-->\nmTaskId: " + this.taskId;
        String sb = str + "\nmPackageName: " + this.packageName;
        String sb2 = sb + "\nmAppId: " + this.appId;
        String str2 = sb2 + "\nmApkId: " + this.apkId;
        String str3 = str2 + "\nmLocalVersionCode: " + this.localVersionCode;
        String str4 = str3 + "\nmLocalVersionName: " + this.localVersionName;
        String str5 = str4 + "\nmTargetVersionCode: " + this.targetVersionCode;
        String str6 = str5 + "\nmTargetVersionName: " + this.targetVersionName;
        String str7 = str6 + "\n" + "\nmDownloadStartTime: " + this.downloadStartTime;
        String str8 = str7 + "\nmDownloadEndTime: " + this.downloadEndTime;
        String str9 = str8 + "\nmDownloadFileSize: " + this.downloadFileSize;
        String str10 = str9 + "\nmDownloadResult: " + this.downloadResult;
        String str11 = str10 + "\n" + "\nmOldApkSize: " + this.oldApkSize;
        String str12 = str11 + "\nmPatchSize: " + this.patchSize;
        String str13 = str12 + "\nmNewApkSize: " + this.newApkSize;
        String str14 = str13 + "\n" + "\ndiffCount: " + this.diffCount;
        String str15 = str14 + "\ndiffFileSize: " + this.diffFileSize;
        String str16 = str15 + "\noldMergeFileSize: " + this.oldMergeFileSize;
        String str17 = str16 + "\nnewMergeFileSize: " + this.newMergeFileSize;
        String sb3 = str17 + "\n" + "\nmStartTime: " + this.startTime;
        String str18 = sb3 + "\nmEndTime: " + this.endTime;
        String str19 = str18 + "\nmStartFileIndex: " + this.startFileIndex;
        String str20 = str19 + "\nmEndFileIndex: " + this.endFileIndex;
        String str21 = str20 + "\nmmTotalFileCount: " + this.totalFileCount;
        String str22 = str21 + "\nmResultCode: " + this.resultCode;
        String str23 = str22 + "\nmErrorCode: " + this.errorCode;
        String str24 = str23 + "\nmResultMsg: " + this.resultMsg;
        String str25 = str24 + "\nmAlgorithm: " + this.algorithm;
        String str26 = str25 + "\nmUiType: " + this.uiType;
        String str27 = str26 + "\nmPatchingTaskCount: " + this.patchingTaskCount;
        String str28 = str27 + "\n" + "\nmTempFileCost: " + this.tempFileCost;
        String str29 = str28 + "\nmInflateStartTime: " + this.inflateStartTime;
        String str30 = str29 + "\nmInflateCostTime: " + this.inflateCostTime + "ms";
        String str31 = str30 + "\nmBspatchCostTime: " + this.bspatchCostTime + "ms";
        String str32 = str31 + "\nmDeflateStartTime: " + this.deflateStartTime;
        String str33 = str32 + "\nmDeflateCostTime: " + this.deflateCostTime + "ms";
        String str34 = str33 + "\nmWriteNewFileCostTime: " + this.writeNewFileCostTime + "ms";
        // Total is end minus start; FeelTime counts from the end of the download, so it includes
        // any wait before patching.
        String str35 = str34 + "\n" + "\nTotalCostTime: " + (this.endTime - this.startTime);
        String str36 = str35 + "\nFeelTime: " + (this.endTime - this.downloadEndTime);
        return str36 + "\n";
    }
}
