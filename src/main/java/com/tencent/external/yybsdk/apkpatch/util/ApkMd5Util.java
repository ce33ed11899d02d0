package com.tencent.external.yybsdk.apkpatch.util;

import com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil;

/** ApkFileUtil under the name the patch engine uses (getCutEocdMd5). */
public class ApkMd5Util extends ApkFileUtil {
    /**
     * Private: only the inherited static methods are used.
     */
    private ApkMd5Util() {
    }
}
