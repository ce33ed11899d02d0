/*
 * Binds each CloudFileBean to a preview row showing its folderName and a remove button; one shared
 * click listener finds the tapped row through a position tag.
 */
package com.zl.module.cloud.functions.chooser

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.cloud.R
import com.zl.module.common.model.CloudFileBean

class CloudFilePreviewAdapter(context: Context, layoutId: Int, datas: List<CloudFileBean>, val folderSelectable: Boolean = false)
    : CommonAdapter<CloudFileBean>(context, layoutId, datas) {

    /**
     * This is read when a row is bound, so setItemClickListener must be called before binding or
     * the rows keep a null listener.
     */
    private var mListener: View.OnClickListener? = null

    override fun convert(holder: ViewHolder?, bean: CloudFileBean?, position: Int) {
        holder?.run {

            // Stores the adapter position under R.id.position so the shared listener can tell
            // which row's button was tapped.
            getView<ImageView>(R.id.btnRemove)?.setTag(R.id.position, position)
            getView<ImageView>(R.id.btnRemove)?.setOnClickListener(mListener)
            setText(R.id.txtValue, bean?.folderName)

        }

    }

    override fun onClick(v: View?) {

    }

    fun setItemClickListener(l: View.OnClickListener) {
        mListener = l
    }

}
