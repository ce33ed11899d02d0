/*
 * Looks up a selector row's status icon, expand icon, label and type tag once, when the holder is
 * created, so binding code can reuse them.
 */
package com.zl.module.common.functions.selector

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.zl.module.common.R

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Nullable because findViewById returns null when the inflated layout lacks that id.
     */
    var imgSelectStatus: ImageView?
    var imgExpand : ImageView?
    var txtItem: TextView?
    var txtType : RoundTextView?

    init {
        imgSelectStatus = itemView.findViewById(R.id.imgSelectStatus)
        imgExpand = itemView.findViewById(R.id.imgExpand)
        txtItem = itemView.findViewById(R.id.txtItem)
        txtType = itemView.findViewById(R.id.txtType)
    }
}
