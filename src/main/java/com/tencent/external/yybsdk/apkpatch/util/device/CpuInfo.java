package com.tencent.external.yybsdk.apkpatch.util.device;

import android.os.Build;

/** The device's CPU as the patch statistics report it. */
public class CpuInfo {
    /**
     * The first listed ABI is the preferred one. This is empty when the list is empty.
     */
    public static String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    public static int cores = Runtime.getRuntime().availableProcessors();
    public static String features = String.join(" ", Build.SUPPORTED_ABIS);
    public static String model = Build.MODEL;
}
