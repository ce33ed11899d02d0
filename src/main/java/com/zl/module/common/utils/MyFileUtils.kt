package com.zl.module.common.utils

import java.util.Locale

object MyFileUtils {
    /**
     * Byte count as shown beside attachments: "512B", "1.50KB", "2.00MB", "1.00GB".
     */
    fun formatSize(size: Long): String {
        val kb = 1024.0
        return when {
            size < kb -> "${size}B"
            size < kb * kb -> String.format(Locale.US, "%.2fKB", size / kb)
            size < kb * kb * kb -> String.format(Locale.US, "%.2fMB", size / kb / kb)
            else -> String.format(Locale.US, "%.2fGB", size / kb / kb / kb)
        }
    }
}
