/*
 * Rejects videos larger than maxSize in the Matisse picker: Matisse reads constraintTypes to learn
 * which MIME types this filter covers, then calls filter for each item, and a non-null
 * IncapableCause blocks the selection with a dialog.
 */
package com.zl.module.common.filter

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils
import com.zl.module.common.R

/**
 * The default 52428800 bytes equals 50 × 1024 × 1024, that is 50 MB.
 */
class VideoSizeFilter(var maxSize: Long = 52428800) : Filter() {

    override fun constraintTypes(): MutableSet<MimeType> {
        return mutableSetOf(
            MimeType.AVI,
            MimeType.MKV,
            MimeType.MP4,
            MimeType.MPEG,
            MimeType.QUICKTIME,
            MimeType.THREEGPP,
            MimeType.THREEGPP2,
            MimeType.WEBM,
            MimeType.TS
        )
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        // needFiltering checks the item's type against constraintTypes, so images and other types
        // pass with null.
        if (!needFiltering(context, item)) {
            return null
        }

        val size = item?.size!!
        // The limit is inclusive: a video of exactly maxSize bytes is accepted, and the tip shows
        // the limit converted to megabytes.
        if (size > (maxSize)) {
            return IncapableCause(
                IncapableCause.DIALOG,
                context?.getString(R.string.remind),
                context?.getString(
                    R.string.video_upload_error_tip,
                    PhotoMetadataUtils.getSizeInMB(maxSize).toString()
                )
            )
        }
        return null
    }
}
