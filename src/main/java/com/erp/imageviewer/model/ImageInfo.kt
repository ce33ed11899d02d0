/*
 * Serializable record for one image: thumbnail, download url, name, size, cache path and saved
 * path.
 */
package com.erp.imageviewer.model

import java.io.Serializable

data class ImageInfo(
    var thumbnail: String? = "",
    /**
     * 图片下载地址
     */
    var url: String = "",
    var name: String = "",
    var size: String = "",
    var cachePath: String = "",
    var savedPath: String = "",
) : Serializable
