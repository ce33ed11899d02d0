package com.erp.imageviewer.tool

import android.graphics.BitmapFactory
import java.io.File

object ImageUtil {

    /**
     * Reads the mime type from the file's header (bounds only, no pixels); null when it is not an
     * image the platform can decode.
     */
    fun getMimeType(file: File): String? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outMimeType
    }
}
