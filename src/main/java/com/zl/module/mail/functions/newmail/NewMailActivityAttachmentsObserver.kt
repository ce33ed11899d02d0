/*
 * Reacts to each change of the attachment list by showing or hiding the attachment title and list,
 * and by setting the count in the title. On the first change it builds the adapter and gives it a
 * vertical layout. The adapter's row taps go through the attachment click callback back into the
 * model, which then emits the next change here. On later changes it redraws the existing adapter
 * and scrolls the page to the attachment section.
 */
package com.zl.module.mail.functions.newmail

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.mail.R

internal class NewMailActivityAttachmentsObserver(
    val activity: NewMailActivity
) : Observer<List<SendAttachmentBean>> {
    override fun onChanged(list: List<SendAttachmentBean>?) {
        // A null or empty list hides the section but still sets the count to 0, so the title is
        // right if it is shown later.
        if (list == null || list.isEmpty()) {
            activity.binding?.txtAttachmentTitle?.visibility = View.GONE
            activity.binding?.rcyAttachments?.visibility = View.GONE
            activity.binding?.txtAttachmentTitle?.text =
                activity.getString(R.string.attachment_num, 0)
        } else {
            activity.binding?.txtAttachmentTitle?.text =
                activity.getString(R.string.attachment_num, list.size)
            activity.binding?.txtAttachmentTitle?.visibility = View.VISIBLE
            activity.binding?.rcyAttachments?.visibility = View.VISIBLE
        }

        // The adapter is created once and kept on the activity, and whether it exists decides
        // between setting up the list and only redrawing it.
        if (activity.extAdapter == null) {
            activity.extAdapter =
                AddedExtAdapter(
                    activity,
                    R.layout.mail_item_attachment_added,
                    list!!,
                    NewMailActivityAttachmentCallBack(this@NewMailActivityAttachmentsObserver)
                )
            activity.binding?.rcyAttachments?.layoutManager =
                LinearLayoutManager(activity)
            activity.binding?.rcyAttachments?.adapter = activity.extAdapter
        } else {
            activity.extAdapter!!.notifyDataSetChanged()
            // Scrolls to the title's y position, or to the top when the binding or the title is
            // missing.
            activity.binding?.nestedScrollView?.smoothScrollTo(
                0,
                (activity.binding?.txtAttachmentTitle?.y ?: 0f).toInt()
            )
        }
    }
}
