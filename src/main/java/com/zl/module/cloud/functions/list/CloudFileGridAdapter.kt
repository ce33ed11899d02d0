/*
 * Binds each CloudFileBean into a grid cell, showing the name with the current search keywords
 * highlighted, the size only when non-empty, and an icon chosen by type and extension. Keywords
 * are read at bind time, so setKeywords affects only cells bound after it is called.
 */
package com.zl.module.cloud.functions.list

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.cloud.R
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.utils.setImageUrl
import com.zl.module.common.utils.toSpanned

class CloudFileGridAdapter(context: Context, layoutId: Int, datas: List<CloudFileBean>) :
    CommonAdapter<CloudFileBean>(context, layoutId, datas) {
    private var keywords = ""

    fun setKeywords(searchWords: String?) {
        // A null search is stored as an empty string, so convert never handles null keywords.
        keywords = searchWords ?: ""
    }

    override fun onClick(view: View?) {}
    override fun convert(holder: ViewHolder?, bean: CloudFileBean?, position: Int) {
        holder?.let {
            // Newlines are stripped before highlighting, so "Q1\nReport" with keyword "Report"
            // becomes "Q1<font …>Report</font>", which toSpanned then renders.
            val folderName = bean?.folderName?.replace("\n", "")
            // Highlight the search keywords inside the folder name
            val folderName2 = folderName?.replace(
                keywords,
                "<font color=\"${"#2A97F9"}\">$keywords</font>"
            )
            var fileName = if (folderName2 != null) {
                folderName2.toSpanned()
            } else {
                null
            }
            it.setText(R.id.txtFileName, fileName)
            it.setText(R.id.txtSize, bean?.size.orEmpty())
            it.setVisible(
                R.id.txtSize, bean?.size?.isNotEmpty() == true
            )
            // Only the literal string "false" selects the folder icon; any other type is treated
            // as a file.
            if (bean?.type == "false") {
                it.setImageResource(R.id.imgFileIcon, R.drawable.ic_folder_large)
            } else {
                // The dot prefix lets isImage's suffix checks match, so "png" becomes ".png" and
                // loads the URL, while "pdf" gets the generic icon.
                val fileName = "." + bean?.fileExt
                if (isImage(fileName)) {
                    it.setImageUrl(R.id.imgFileIcon, bean?.url)
                } else {
                    it.setImageResource(R.id.imgFileIcon, R.drawable.ic_file)
                }
            }
        }
    }

    /**
     * Matching is case-sensitive, so ".PNG" returns false.
     */
    private fun isImage(suffix: String): Boolean {
        return suffix.endsWith(".jpg")
                || suffix.endsWith(".jpeg")
                || suffix.endsWith(".png")
                || suffix.endsWith(".bmp")
                || suffix.endsWith(".webp")
                || suffix.endsWith(".3gp")
    }
}
