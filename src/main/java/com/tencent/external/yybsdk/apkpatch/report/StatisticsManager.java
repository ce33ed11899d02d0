/*
 * Tracks patch tasks from creation to reporting. createTask turns a TaskConfig into a TaskRecord
 * with a unique id and keeps it in a concurrent map. The patch code then fills in the record's
 * timings, sizes and results. report flattens the record into an ordered map of B-keyed strings
 * and sends it reflectively as a TMUpdateSDKTaskInfo event. It then drops the record from the map,
 * even if sending failed.
 */
package com.tencent.external.yybsdk.apkpatch.report;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.external.yybsdk.apkpatch.AppVersion;
import com.tencent.external.yybsdk.apkpatch.util.ApkMd5Util;
import com.tencent.external.yybsdk.apkpatch.util.ContextHolder;
import com.tencent.external.yybsdk.apkpatch.util.FileInfoUtil;
import com.tencent.external.yybsdk.apkpatch.util.Logger;
import com.tencent.external.yybsdk.apkpatch.util.device.CpuInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticsManager {
    private static StatisticsManager instance = null;
    /**
     * Static, so sequence numbers keep rising across all ids generated in the process and tell
     * apart ids made in the same millisecond.
     */
    private static int taskSequence = 0;
    /**
     * Open tasks keyed by taskId: added by createTask, removed by report.
     */
    private ConcurrentHashMap<String, TaskRecord> tasks = new ConcurrentHashMap<>();

    /**
     * The order of the checks matters because "patch32" and "patch64" both contain "patch":
     * "a.patch64" gives 64, "a.patch" gives 2, and a URL without "patch", including the default
     * "", gives -1.
     */
    private int parseAlgorithm(String url) {
        return url.contains("patch32") ? 32 : url.contains("patch64") ? 64 : url.contains("patch") ? 2 : -1;
    }

    /**
     * Synchronized so that reading and incrementing the sequence happen together. Example: appId
     * "a" at time 1000 yields "a_1000-0", then "a_1000-1".
     */
    private synchronized String generateTaskId() {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        str = AppVersion.appId + "_" + currentTimeMillis + "-" + taskSequence;
        taskSequence++;
        return str;
    }

    /**
     * Creates the single manager on first use; the constructor is private, so this is the only way
     * to get one.
     */
    public static StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    private StatisticsManager() {
    }

    /**
     * Builds the report map in a fixed key order and also writes a readable summary to the log and
     * to apkupdate.log. It mutates the record only by filling in algorithm when it is still
     * unknown.
     */
    private HashMap<String, String> buildReport(TaskRecord taskRecord) {
        String str = "";
        // A LinkedHashMap keeps the insertion order, so the logged map lists keys as they were
        // added.
        HashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("B1", taskRecord.taskId);
        hashMap.put("B2", "" + AppVersion.versionCode);
        if (!TextUtils.isEmpty(AppVersion.sourceId)) {
            try {
                hashMap.put("B3", URLEncoder.encode(AppVersion.sourceId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        hashMap.put("B4", "v1.8.5");
        if (!TextUtils.isEmpty(ContextHolder.getInstance().getChannel())) {
            try {
                hashMap.put("B5", URLEncoder.encode(ContextHolder.getInstance().getChannel(), "UTF-8"));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        hashMap.put("B6", taskRecord.packageName);
        hashMap.put("B7", "" + taskRecord.appId);
        hashMap.put("B8", "" + taskRecord.apkId);
        hashMap.put("B9", "" + taskRecord.localVersionCode);
        hashMap.put("B10", taskRecord.localVersionName);
        hashMap.put("B11", "" + taskRecord.targetVersionCode);
        hashMap.put("B12", taskRecord.targetVersionName);
        hashMap.put("B13", "" + taskRecord.downloadStartTime);
        hashMap.put("B14", "" + taskRecord.downloadEndTime);
        hashMap.put("B15", "" + taskRecord.downloadFileSize);
        hashMap.put("B16", "" + taskRecord.downloadResult);
        hashMap.put("B17", "" + taskRecord.oldApkSize);
        hashMap.put("B18", "" + taskRecord.patchSize);
        hashMap.put("B19", "" + taskRecord.newApkSize);
        hashMap.put("B20", "" + taskRecord.startTime);
        hashMap.put("B21", "" + taskRecord.endTime);
        hashMap.put("B22", "" + taskRecord.startFileIndex);
        hashMap.put("B23", "" + taskRecord.endFileIndex);
        hashMap.put("B24", "" + taskRecord.totalFileCount);
        hashMap.put("B25", "" + taskRecord.errorCode);
        String str2 = "";
        // Stays "" when there is no message, which is what the file log then shows as encodeMsg;
        // the limit of 1000 applies to the encoded length.
        if (!TextUtils.isEmpty(taskRecord.resultMsg)) {
            try {
                str2 = URLEncoder.encode(taskRecord.resultMsg, "UTF-8");
                if (str2.length() > 1000) {
                    str2 = str2.substring(0, 1000);
                }
                hashMap.put("B26", str2);
            } catch (UnsupportedEncodingException e3) {
                e3.printStackTrace();
            }
        }
        // Writes the parsed value back, so the log line and any later report read the same
        // algorithm.
        if (taskRecord.algorithm == -1) {
            taskRecord.algorithm = parseAlgorithm(taskRecord.url);
        }
        hashMap.put("B27", "" + taskRecord.algorithm);
        hashMap.put("B29", "" + ContextHolder.getInstance().getNetType());
        hashMap.put("B31", "" + taskRecord.resultCode);
        hashMap.put("B32", taskRecord.uiType);
        try {
            if (!TextUtils.isEmpty(AppVersion.appId)) {
                hashMap.put("B33", URLEncoder.encode(AppVersion.appId, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e4) {
            e4.printStackTrace();
        }
        hashMap.put("B34", taskRecord.extraInfo);
        hashMap.put("B37", taskRecord.url);
        // On success only, str becomes the MD5 of the new APK with its EOCD cut off, or a message
        // saying whether the file exists; otherwise str stays "".
        if (taskRecord.resultCode == 0) {
            String cutEocdMd5 = ApkMd5Util.getCutEocdMd5(taskRecord.newApkPath);
            if (TextUtils.isEmpty(cutEocdMd5)) {
                str = "cutEocdMd5New empty,exists:" + new File(taskRecord.newApkPath).exists();
            } else {
                str = cutEocdMd5;
            }
            hashMap.put("B38", str);
            // Example: startTime 1000, endTime 4000, downloadEndTime 500 gives B46 = 3000 (patch
            // time) and B47 = 3500 (time since the download ended).
            hashMap.put("B46", "" + (taskRecord.endTime - taskRecord.startTime));
            hashMap.put("B47", "" + (taskRecord.endTime - taskRecord.downloadEndTime));
        }
        hashMap.put("B45", taskRecord.sourceFilePath);
        hashMap.put("B48", taskRecord.serverCutEocdMd5);
        if (taskRecord.resultCode == 0) {
            // The computed value is "1" only when the server MD5 equals the computed one, so the
            // diagnostic text used for an empty MD5 always yields "0".
            hashMap.put("B49", taskRecord.serverCutEocdMd5.equals(str) ? "1" : "0");
        }
        // The per-stage timings, CPU details, merge mode and diff counts are reported only for the
        // 64 algorithm.
        if (taskRecord.algorithm == 64) {
            hashMap.put("B50", taskRecord.downloadStartTime + "," + taskRecord.inflateStartTime + "," + taskRecord.deflateStartTime + "," + taskRecord.inflateCostTime + "," + taskRecord.bspatchCostTime + "," + taskRecord.deflateCostTime + "," + taskRecord.writeNewFileCostTime);
            hashMap.put("B51", Build.HARDWARE + "," + CpuInfo.model + "," + CpuInfo.abi + "," + CpuInfo.features);
            hashMap.put("B52", "" + CpuInfo.cores);
            hashMap.put("B54", "" + taskRecord.mergeMode);
            hashMap.put("B55", "" + taskRecord.tempFileCost);
            hashMap.put("B56", taskRecord.diffCount + "," + taskRecord.diffFileSize + "," + taskRecord.oldMergeFileSize + "," + taskRecord.newMergeFileSize);
        }
        hashMap.put("B53", "" + taskRecord.patchingTaskCount);
        hashMap.put("B57", ContextHolder.getInstance().getExtraInfo());
        // A negative error code adds a description of the old APK file for diagnosis.
        if (taskRecord.errorCode < 0) {
            hashMap.put("B58", FileInfoUtil.describeFile(taskRecord.oldApkPath));
        }
        Logger.log("StatisticsManager", hashMap.toString());
        Logger.logToFile("TMUpdateSDKTaskInfo", "apkupdate.log", "ApkPatchLog :\n {mPackageName:" + taskRecord.packageName + ",\n mAlgorithm:" + taskRecord.algorithm + ",\n mDownloadStartTime:" + new Date(taskRecord.downloadStartTime) + ",\n mDownloadEndTime:" + new Date(taskRecord.downloadEndTime) + ",\n mStartTime:" + new Date(taskRecord.startTime) + ",\n mEndTime:" + new Date(taskRecord.endTime) + ",\n costTime:" + (taskRecord.endTime - taskRecord.startTime) + ",\n feelTime:" + (taskRecord.endTime - taskRecord.downloadEndTime) + ",\n SeverApkCutEocdMd5:" + taskRecord.serverCutEocdMd5 + ",\n PatchApkCutEocdMd5:" + str + ",\n MD5Check:" + taskRecord.serverCutEocdMd5.equals(str) + ",\n url:" + taskRecord.url + ",\n mErrorCode:" + taskRecord.errorCode + ",\n mResultCode:" + taskRecord.resultCode + ",\n encodeMsg:" + str2 + ",}");
        return hashMap;
    }

    public TaskRecord createTask(TaskConfig taskConfig) {
        TaskRecord taskRecord = new TaskRecord();
        // A config supplies its own taskId, or gets a generated one when it has none. Passing
        // null creates an empty record with a generated id.
        if (taskConfig != null) {
            taskRecord.taskId = taskConfig.taskId != null ? taskConfig.taskId : generateTaskId();
            taskRecord.packageName = taskConfig.packageName;
            taskRecord.appId = taskConfig.appId;
            taskRecord.apkId = taskConfig.apkId;
            taskRecord.localVersionCode = taskConfig.localVersionCode;
            taskRecord.localVersionName = taskConfig.localVersionName;
            taskRecord.targetVersionCode = taskConfig.targetVersionCode;
            taskRecord.targetVersionName = taskConfig.targetVersionName;
            taskRecord.newApkSize = taskConfig.newApkSize;
            taskRecord.patchSize = taskConfig.patchSize;
            taskRecord.downloadFileSize = taskConfig.patchSize;
            taskRecord.uiType = taskConfig.uiType;
            taskRecord.extraInfo = taskConfig.extraInfo;
            taskRecord.url = taskConfig.url;
            taskRecord.sourceFilePath = taskConfig.sourcePath;
        } else {
            taskRecord.taskId = generateTaskId();
        }
        // Registers the record under its id, so a config reusing an existing taskId replaces the
        // earlier record.
        this.tasks.put(taskRecord.taskId, taskRecord);
        return taskRecord;
    }

    /**
     * Sends one event per call and ignores null. The last argument is the success flag, which is
     * true exactly when resultCode is 0. Any failure, including a missing reporting class, is
     * caught and printed.
     */
    public void report(TaskRecord taskRecord) {
        if (taskRecord != null) {
            boolean z = taskRecord.resultCode == 0;
            try {
                // Reported through the Beacon SDK, looked up reflectively
                Class.forName("com.tencent.beacon.event.UserAction").getDeclaredMethod("onUserAction", new Class[]{String.class, Boolean.TYPE, Long.TYPE, Long.TYPE, Map.class, Boolean.TYPE}).invoke(null, new Object[]{"TMUpdateSDKTaskInfo", true, 0, 0, buildReport(taskRecord), Boolean.valueOf(z)});
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Runs after the catch, so the task leaves the map whether or not the send worked.
            this.tasks.remove(taskRecord.taskId);
        }
    }
}
