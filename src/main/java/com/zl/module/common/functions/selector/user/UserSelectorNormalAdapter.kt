/*
 * Lists UserEmailSelectorBean values and marks the current keywords in blue by wrapping each match
 * in a font tag and rendering the text as HTML. updateKeywords swaps the term and redraws every
 * row.
 */
package com.zl.module.common.functions.selector.user

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.UserEmailSelectorBean

class UserSelectorNormalAdapter(
    context: Context, layoutId: Int, datas: List<UserEmailSelectorBean>,
    var keywords: String
) :
    CommonAdapter<UserEmailSelectorBean>(context, layoutId, datas) {

    override fun onClick(view: View) {
        //do nothing
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder?, value: UserEmailSelectorBean?, position: Int) {
        if(keywords.isEmpty()){
            holder?.setText(R.id.txtValue, value?.value)
        } else {
            // The match is literal and case-sensitive. For example, "Zhang San" with keywords
            // "San" becomes "Zhang " followed by "San" in blue.
            val str = value?.value?.replace(keywords, "<font color=\"#2A97F9\">${keywords}</font>")
            holder?.setText(R.id.txtValue,  Html.fromHtml(str))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateKeywords(words: String) {
        keywords = words
        notifyDataSetChanged()
    }

}
