package com.tencent.external.yybsdk.apkpatch.apk;

import java.io.IOException;

/** The old APK's entry reader under the name some files import; it is zip.CompressionInfo. */
public class CompressionInfo extends com.tencent.external.yybsdk.apkpatch.zip.CompressionInfo {
    /**
     * Only forwards the path; opening the file and its errors belong to the base class.
     */
    public CompressionInfo(String apkPath) throws IOException {
        super(apkPath);
    }
}
