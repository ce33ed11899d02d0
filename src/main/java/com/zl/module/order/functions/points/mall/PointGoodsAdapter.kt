/*
 * Binds one points-mall goods item into a grid cell: it loads the thumbnail with a rounding value
 * of 20, shows the name, and shows the point cost with a points suffix.
 */
package com.zl.module.order.functions.points.mall

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.PointGoodsBean
import com.zl.module.common.utils.setImageUrl
import com.zl.module.order.R

class PointGoodsAdapter(context: Context, layoutId: Int, datas: MutableList<PointGoodsBean>) : CommonAdapter<PointGoodsBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: PointGoodsBean?, position: Int) {
        if (null == holder) return

        holder.setImageUrl(R.id.imgThumb, bean?.pictureUrl, 20)
        holder.setText(R.id.txtName, bean?.commodityName)
        // If the quantity is null, the cell shows the suffix alone rather than "null".
        holder.setText(R.id.txtPoint, "${bean?.quantity?:""}积分")
    }

    override fun onClick(v: View?) {}
}
