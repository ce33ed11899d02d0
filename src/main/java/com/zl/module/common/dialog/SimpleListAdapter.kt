/*
 * Binds each SimpleListBean to a list row that shows its name, colouring the text to mark which
 * entries are selected.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.SimpleListBean

class SimpleListAdapter(
        context: Context,
        layoutId: Int,
        datas: List<SimpleListBean>
) : CommonAdapter<SimpleListBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: SimpleListBean?, position: Int) {
        holder?.setText(R.id.txtName, bean?.name)
        // Selected items use blue_2a. Unselected or null beans get black_2d, so every row's colour
        // is set again each time it is bound.
        holder?.setTextColor(R.id.txtName,
                if (bean?.isSelected == true) ContextCompat.getColor(mContext, R.color.blue_2a)
                else ContextCompat.getColor(mContext, R.color.black_2d))
    }

    override fun onClick(v: View?) {

    }
}
