package com.tencent.external.yybsdk.apkpatch.util.storage;

import java.io.File;

/** Free bytes on the volume holding a path (its nearest existing folder). */
public class StorageUtil {
    public static long getAvailableBytes(String path) {
        File file = new File(path);
        while (file != null && !file.exists()) file = file.getParentFile();
        // Returns zero when no ancestor of the path exists.
        return file == null ? 0 : file.getUsableSpace();
    }
}
