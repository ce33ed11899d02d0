/*
 * Matisse filter that rejects a picked GIF by returning a dialog cause when its pixel bounds fall
 * below the minimum width or height or its byte size exceeds maxSize; other items pass.
 */
package com.zl.module.common.filter

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

/**
 * Refuses GIFs smaller than minWidth x minHeight px or larger than maxSize bytes.
 */
class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Long) : Filter() {

    override fun constraintTypes(): MutableSet<MimeType> = mutableSetOf(MimeType.GIF)

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        // A null context or item, or a non-GIF item, passes; null means no objection.
        if (context == null || item == null || !needFiltering(context, item)) return null
        val size = PhotoMetadataUtils.getBitmapBound(context.contentResolver, item.contentUri)
        // Example: with minimums of 100 and 100, a 120x80 GIF fails on height alone.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return IncapableCause(
                IncapableCause.DIALOG,
                "GIF图片宽高不能小于${minWidth}x${minHeight}像素，大小不能超过${PhotoMetadataUtils.getSizeInMB(maxSize)}M"
            )
        }
        return null
    }
}
