/*
 * Derives a task's working file paths by appending fixed suffixes to one base path, so base
 * out.apk gives out.apk.merging, out.apk.oldEntry, out.apk.newEntry and out.apk.diffEntry. All of
 * them are computed once in the constructor, and taskId is only carried along.
 */
package com.tencent.external.yybsdk.apkpatch;

public class PatchPaths {
    private String taskId;
    private String basePath;
    private String mergingPath;
    private final String oldEntryPath;
    private final String newEntryPath;
    private final String diffEntryPath;

    public PatchPaths(String taskId, String basePath) {
        this.taskId = taskId;
        this.basePath = basePath;
        this.mergingPath = basePath + ".merging";
        this.oldEntryPath = basePath + ".oldEntry";
        this.newEntryPath = basePath + ".newEntry";
        this.diffEntryPath = basePath + ".diffEntry";
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getMergingPath() {
        return this.mergingPath;
    }

    public String getOldEntryPath() {
        return this.oldEntryPath;
    }

    public String getNewEntryPath() {
        return this.newEntryPath;
    }

}
