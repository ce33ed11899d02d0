package com.tencent.external.tmselfupdatesdk.patch;

/**
 * A hot patch of the SDK: where its dex and optimized output live, what was loaded from it, the SDK identity it
 * reports, and whether it failed (exceptionOccurred) or was rolled back by the server.
 */
public class PatchInfo {
    /**
     * A plain mutable holder: every field is public and unchecked, and nothing here keeps them
     * consistent with each other.
     */
    public String filePath;
    public String optimizedDir;
    public String libraryPath;
    public PatchLoaderInfo loaderInfo;
    public boolean exceptionOccurred;
    public boolean rolledBack;
    public String sdkName;
    public String sdkVersionName;
    public int sdkVersionCode;
    public int sdkBuildNo;
}
