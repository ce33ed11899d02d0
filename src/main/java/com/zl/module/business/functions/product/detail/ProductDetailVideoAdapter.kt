/*
 * Shows each ProductAttach as a row whose image view Glide loads from the attachment's fileUrl.
 * The adapter holds no state beyond the list given to CommonAdapter.
 */
package com.zl.module.business.functions.product.detail

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.model.ProductAttach

class ProductDetailVideoAdapter(context: Context, layoutId: Int, datas: List<ProductAttach>) : CommonAdapter<ProductAttach>(context, layoutId, datas) {

    override fun onClick(v: View?) {

    }

    override fun convert(holder: ViewHolder?, bean: ProductAttach?, position: Int) {
        holder?.getImageView(R.id.imgVideo)?.run { Glide.with(mContext).load(bean?.fileUrl).into(this) }
    }
}
