/*
 * Lists the attachments added to a new mail, showing each file name and its upload state. Clicks
 * on a row's remove button go to the given callback. convert stores the row position as a tag on
 * the button and onClick reads it back, so the callback receives that row's index.
 */
package com.zl.module.mail.functions.newmail

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ClickCallBack
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.SendAttachmentBean
import com.zl.module.mail.R

/**
 * @Name: AddedExtAdapter
 *
 * @Description:邮件添加附件列表适配器
 *
 */
class AddedExtAdapter(context: Context, layoutId: Int, datas: List<SendAttachmentBean>,val clickCallBack:ClickCallBack) : CommonAdapter<SendAttachmentBean>(context, layoutId, datas) {

    /**
     * For example, status 1 with progress 45 shows 45%. A status outside 0 to 3, or a null bean,
     * leaves txtProgress unchanged.
     */
    override fun convert(holder: ViewHolder?, bean: SendAttachmentBean?, position: Int) {
        //绑定数据源
        holder?.setText(R.id.txtFileName,bean?.picName)
        // The tag is set on every bind, so a reused button always carries the position of the row
        // it now shows.
        holder?.getView<ImageView>(R.id.btnRemove)?.setTag(R.id.position, position)
        holder?.getView<ImageView>(R.id.btnRemove)?.setOnClickListener(this)
        //根据上传状态更新上传状态
        when(bean?.uploadStatus){
            //待上传
            0 -> holder?.setText(R.id.txtProgress,"准备上传")
            //上传中
            1 -> holder?.setText(R.id.txtProgress,"${bean.progress}%")
            //上传成功
            2 -> holder?.setText(R.id.txtProgress,"上传成功")
            //上传失败
            3 -> holder?.setText(R.id.txtProgress,"上传失败")
        }

    }

    override fun onClick(v: View?){
        // The cast expects a view that was tagged in convert.
        clickCallBack.onItemViewClick(v,v?.getTag(R.id.position) as Int)
    }
}
