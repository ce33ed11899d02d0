package com.tencent.external.yybsdk.apkpatch;

/**
 * Marker for patch input sources, such as {@link PatchReader}
 */
public interface PatchInput
{
}
