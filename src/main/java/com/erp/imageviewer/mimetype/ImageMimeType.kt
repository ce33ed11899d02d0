/*
 * Maps an image mime type to a file extension and returns an empty string for any type not in the
 * map.
 */
package com.erp.imageviewer.mimetype

internal object ImageMimeType {
    private var imageMineTypeMap: Map<String, String> =
        mapOf("image/jpeg" to "jpg", "image/gif" to "gif", "image/webp" to "webp", "image/png" to "png")

    fun getExt(mimeType: String): String {
        return imageMineTypeMap[mimeType] ?: ""
    }
}
