/*
 * Holds the folder icon and name views of one row, which are looked up once when the row is
 * inflated.
 */
package com.zl.module.mail.functions.chooser.folder.chooser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.mail.R

class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    var imgFile: ImageView? = null

    var txtFolderName:TextView? = null

    /**
     * Either field stays null if the layout lacks that id.
     */
    init {
        imgFile = itemView.findViewById(R.id.imgFile)
        txtFolderName = itemView.findViewById(R.id.txtFolderName)
    }
}
