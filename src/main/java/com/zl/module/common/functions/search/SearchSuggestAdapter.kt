/*
 * Shows suggestion strings as list rows, each rendered as a span of the suggestion followed by the
 * current keywords, with the color set after the keywords are appended; updateKeywords stores new
 * keywords and redraws every row.
 */
package com.zl.module.common.functions.search

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.utils.SpanUtils

/**
 *  搜索列表
 */
class SearchSuggestAdapter(context: Context, layoutId: Int, datas: List<String>)
    : CommonAdapter<String>(context, layoutId, datas) {

    private var keywords = ""

    /**
     *  用户搜索关键字
     */
    fun updateKeywords(keywords: String) {
        this.keywords = keywords
        // Rebinding all rows makes convert run again, so every row shows the new keywords.
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder?, words: String?, position: Int) {
        // A null item throws here through words!!.
        holder?.setText(R.id.txtHistory,
                SpanUtils()
                        .append(words!!)
                        .append(keywords)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.blue_2a))
                        .create())
    }

    override fun onClick(v: View) {
    }
}
