package com.erp.imageviewer.tool

import android.content.Context

object PhoneUtil {

    /**
     * Screen width in pixels.
     */
    fun getPhoneWid(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
