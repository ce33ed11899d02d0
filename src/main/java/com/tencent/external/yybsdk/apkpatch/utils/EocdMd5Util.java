package com.tencent.external.yybsdk.apkpatch.utils;

/** The cut-EOCD MD5 under the name the init path uses; it is ApkFileUtil's. */
public class EocdMd5Util {
    public static String computeCutEocdMd5(String apkPath) {
        // Null when the file can't be read or has no end record.
        return ApkFileUtil.getCutEocdMd5(apkPath);
    }
}
