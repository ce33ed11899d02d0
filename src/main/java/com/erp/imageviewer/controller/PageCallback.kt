/*
 * Single-method listener, usable as a lambda, told each newly selected position and its image.
 */
package com.erp.imageviewer.controller

import com.erp.imageviewer.model.ImageInfo

fun interface PageCallback {
    fun onSelected(position: Int, image: ImageInfo)
}
