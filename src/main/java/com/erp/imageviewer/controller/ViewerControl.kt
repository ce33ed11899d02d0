/*
 * Operations the viewer exposes to callers: set a click listener, read the selected index and
 * image, and save that image.
 */
package com.erp.imageviewer.controller

import android.view.View
import com.erp.imageviewer.model.ImageInfo
import java.io.File

interface ViewerControl {
    fun click(l: View.OnClickListener)
    fun currentIndex(): Int
    fun currentImage(): ImageInfo?
    fun save2Album(callback: (mimeType: String?, bitmap: File?, info: ImageInfo?) -> Unit)
}
