/*
 * Shows record attachments as image tiles, and isInEdit switches between a view mode and an edit
 * mode that adds an add tile and delete icons.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.RecordAttachmentBean
import com.zl.module.common.utils.setImageUrl
import com.zl.module.customer.R

/**
 * @param isInEdit 是否编辑
 */
class CustomerRecordAttachAdapter(context: Context, layoutId: Int, datas: List<RecordAttachmentBean>, val isInEdit: Boolean = false) : CommonAdapter<RecordAttachmentBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: RecordAttachmentBean?, position: Int) {
        if (holder == null) return
        // The add tile appears only in edit mode, and isAdd must be non-null, so in view mode an
        // add item is drawn like an ordinary image from its fileUrl.
        if (bean?.isAdd!! && isInEdit) { // 显示添加加号的
            holder?.setImageResource(R.id.imgPic, R.drawable.ic_add)
            holder?.setVisible(R.id.imgDelete, false)
        } else {
            // 非编辑状态先清空图片
            if (!isInEdit) {
                // Clearing the image first stops a recycled tile from showing the previous picture
                // while the new URL loads.
                holder?.setImageResource(R.id.imgPic, 0)
            }
            // 根据url加载图片
            holder?.setImageUrl(R.id.imgPic, bean?.fileUrl)
            // 显示删除的图片
            holder?.setVisible(R.id.imgDelete, isInEdit)
        }
    }

    override fun onClick(v: View?) {

    }


}
