/*
 * Binds each ranking entry's user name, points and rank to the item layout's three text columns.
 * The adapter holds the list it was constructed with.
 */
package com.zl.module.order.functions.points.rank

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.PointRankBean
import com.zl.module.order.R

class PointRankAdapter(context: Context, layoutId: Int, datas: List<PointRankBean>) : CommonAdapter<PointRankBean?>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: PointRankBean?, position: Int) {
        holder?.setText(R.id.txtColumn1, bean?.userName)
        holder?.setText(R.id.txtColumn2, bean?.integral)
        holder?.setText(R.id.txtColumn3, bean?.ranking)
    }


    /**
     * Left empty, so clicks do nothing here.
     */
    override fun onClick(view: View?) {

    }
}
