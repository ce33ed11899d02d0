/*
 * Binds each CloudFileBean to a selectable row. The bean's type decides which icons show and
 * whether the checkbox shows, and isSelected picks the checkbox image. Taps on the checkbox go to
 * one shared listener, which reads the row position from a tag.
 */
package com.zl.module.cloud.functions.chooser

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.cloud.R
import com.zl.module.common.model.CloudFileBean

class CloudFileSelectorAdapter(context: Context, layoutId: Int, datas: List<CloudFileBean>, val folderSelectable: Boolean = false)
    : CommonAdapter<CloudFileBean>(context, layoutId, datas) {

    private var mListener: View.OnClickListener? = null

    override fun convert(holder: ViewHolder?, bean: CloudFileBean?, position: Int) {
        holder?.run {

            // Rows with type "false" show both icons, and the checkbox only when folderSelectable
            // is true; any other type, or a null bean, shows the checkbox and hides the icons.
            if (bean?.type == "false"){
                setVisible(R.id.imgSelectStatus,folderSelectable)
                setVisible(R.id.imgFileIcon,true)
                setVisible(R.id.imgRightIcon,true)
            }else{
                setVisible(R.id.imgSelectStatus,true)
                setVisible(R.id.imgFileIcon,false)
                setVisible(R.id.imgRightIcon,false)
            }

            // A null bean or a false flag shows the unchecked image.
            setImageResource(R.id.imgSelectStatus,
                if (bean?.isSelected == true) R.drawable.mail_ic_checkbox_checked else R.drawable.mail_ic_checkbox_default)

            // The listener set through setItemClickListener before binding uses this tag to find
            // the row.
            getView<ImageView>(R.id.imgSelectStatus)?.setTag(R.id.position, position)
            getView<ImageView>(R.id.imgSelectStatus)?.setOnClickListener(mListener)
            setText(R.id.txtItem, bean?.folderName)

        }

    }

    override fun onClick(v: View?) {

    }

    fun setItemClickListener(l: View.OnClickListener) {
        mListener = l
    }

}
