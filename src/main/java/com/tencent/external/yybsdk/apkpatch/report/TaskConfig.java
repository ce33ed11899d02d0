/*
 * Input to StatisticsManager.createTask: identity, version, size, URL and path values that are
 * copied into a new TaskRecord, where patchSize also seeds the download size.
 */
package com.tencent.external.yybsdk.apkpatch.report;

public class TaskConfig {
    public String extraInfo;
    public long newApkSize;
    public String packageName;
    public long patchSize;
    public String taskId;
    public String uiType;
    public String url;
    public long apkId;
    public long appId;
    public int localVersionCode;
    public int targetVersionCode;
    public String localVersionName;
    public String targetVersionName;
    public String sourcePath;
}
