/*
 * Binds search history entries to list rows: each row shows the entry's text in txtHistory, and
 * row clicks do nothing here.
 */
package com.zl.module.common.functions.search

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.SearchHistoryBean

/**
 *  历史搜索
 */
class SearchHistoryAdapter(context: Context, layoutId: Int, datas: List<SearchHistoryBean?>)
    : CommonAdapter<SearchHistoryBean>(context, layoutId, datas) {

    /**
     * A null holder skips the row, and a null bean sets null text.
     */
    override fun convert(holder: ViewHolder?, bean: SearchHistoryBean?, position: Int) {
        holder?.setText(R.id.txtHistory, bean?.text)
    }

    override fun onClick(v: View) {
    }
}
