/*
 * Handles taps on attachment rows by asking the activity's model to remove the attachment at the
 * tapped position; long presses do nothing.
 */
package com.zl.module.mail.functions.newmail

import android.view.View
import com.zhy.adapter.base.ClickCallBack

internal class NewMailActivityAttachmentCallBack(
    private val observer: NewMailActivityAttachmentsObserver
) : ClickCallBack {
    override fun onItemViewClick(v: View, position: Int) {
        observer.activity.mNewMailModel.removeExt(position)
    }

    override fun onItemLongClick(v: View, position: Int) {}

}
