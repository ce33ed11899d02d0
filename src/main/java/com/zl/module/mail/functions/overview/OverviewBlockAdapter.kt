/*
 * Binds each OverviewBlockBean into one grid cell, setting the value text and its colour, the name
 * and the icon.
 */
package com.zl.module.mail.functions.overview

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.OverviewBlockBean

/**
 * 总览统计模块adapter
 */
class OverviewBlockAdapter(context: Context, layoutId: Int, datas: List<OverviewBlockBean>) :
        CommonAdapter<OverviewBlockBean>(context, layoutId, datas) {

    override fun onClick(v: View?) {

    }

    override fun convert(holder: ViewHolder?, t: OverviewBlockBean?, position: Int) {
        holder?.setText(R.id.txtValue, t?.value)
        // Only a value exactly equal to "0" is drawn in black_66. Any other string, such as "0.00"
        // or "12", gets blue_2a.
        holder?.setTextColor(R.id.txtValue, if (t?.value == "0") ContextCompat.getColor(mContext, R.color.black_66)
        else ContextCompat.getColor(mContext, R.color.blue_2a))
        holder?.getView<TextView>(R.id.txtName)?.text = t?.name
        holder?.setImageResource(R.id.imgGrid, t?.icon!!)
    }
}
