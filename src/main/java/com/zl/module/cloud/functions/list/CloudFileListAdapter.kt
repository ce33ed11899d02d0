/*
 * Binds each CloudFileBean to a list row by filling in its name, size and upload time, and by
 * choosing its icon. Occurrences of the search keywords in the name are highlighted in blue with
 * an HTML font tag that is then turned into styled text. setKeywords only stores the words, so it
 * has to be called before the rows are bound or rebound.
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

// 文件管理列表适配器
class CloudFileListAdapter(context: Context, layoutId: Int, datas: List<CloudFileBean>) :
    CommonAdapter<CloudFileBean>(context, layoutId, datas) {

    private var keywords = ""

    fun setKeywords(searchWords: String?) {
        this.keywords = searchWords ?: ""
    }

    override fun convert(holder: ViewHolder?, bean: CloudFileBean?, position: Int) {
        holder?.run {
            setText(
                R.id.txtFileName,
                bean?.run {
                    // Newlines are removed first so the name stays on one line; matching is
                    // case-sensitive, so "Doc" is not highlighted for the keyword "doc".
                    folderName?.replace("\n", "")
                        ?.replace(keywords, "<font color=\"#2A97F9\">$keywords</font>")?.toSpanned()
                }
            )
            setText(R.id.txtSize, bean?.size ?: "")
            setText(R.id.txtCreateTime, bean?.uploadTime ?: "")
            // A type of the string "false" marks a folder; any other value, including null, is
            // treated as a file.
            if (bean?.type == "false") {
                setImageResource(R.id.imgFileIcon, R.drawable.ic_folder_large)
            } else {
                // The extension is stored without a dot, so one is prefixed: "png" becomes ".png"
                // and matches, while a null extension becomes ".null" and gets the generic icon.
                if (".${bean?.fileExt}".isImage()) {
                    holder.setImageUrl(R.id.imgFileIcon, bean?.url)
                } else {
                    holder.setImageResource(R.id.imgFileIcon, R.drawable.ic_file)
                }
            }
        }
    }

    private fun String.isImage(): Boolean {
        return this.endsWith(".jpg")
                || this.endsWith(".jpeg")
                || this.endsWith(".png")
                || this.endsWith(".bmp")
                || this.endsWith(".webp")
                || this.endsWith(".3gp")
    }

    override fun onClick(v: View) {

    }
}
