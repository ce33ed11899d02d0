/*
 * Binds each FeedbackUploadBean into a grid cell. A bean flagged isAdd shows the add icon and
 * hides the delete marker. Any other bean loads its fileUrl into the image with Glide and shows
 * the delete marker.
 */
package com.zl.module.mail.functions.feedback

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.FeedbackUploadBean

class MailFeedbackAdapter(context: Context, layoutId: Int, datas: MutableList<FeedbackUploadBean>) : CommonAdapter<FeedbackUploadBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: FeedbackUploadBean?, position: Int) {
        // A null holder is skipped, and the bean is asserted non-null with !!, so a null bean
        // throws.
        if (holder != null) {
            if (bean!!.isAdd) {
                holder.setImageResource(R.id.imgPic, R.drawable.ic_add)
                holder.setVisible(R.id.imgDelete, false)
            } else {
                Glide.with(mContext).load(bean.fileUrl).into(holder.getView<ImageView>(R.id.imgPic))
                holder.setVisible(R.id.imgDelete, true)

            }
        }
    }

    override fun onClick(v: View?) {

    }
}
