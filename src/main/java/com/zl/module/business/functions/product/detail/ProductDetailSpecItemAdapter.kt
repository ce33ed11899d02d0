/*
 * Binds each ProductSpec to a row with a title and a nested two-column grid of entries, which
 * ProductDetailCommonViewModel's createSpecificationList builds. The view model is looked up
 * through the context, so the context must be a BaseActivity. Clicks on the inner grid items go to
 * this adapter's own item click listener, and tapping the title row shows or hides the grid.
 */
package com.zl.module.business.functions.product.detail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.business.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.model.ProductSpec

class ProductDetailSpecItemAdapter(context: Context, layoutId: Int, datas: List<ProductSpec>) : CommonAdapter<ProductSpec>(context, layoutId, datas) {

    private val viewModel: ProductDetailCommonViewModel
    var context: Context

    init {
        this.context = context
        // The cast throws if the context is not a BaseActivity. Because the activity is the owner,
        // this adapter gets the same view model instance as anything else scoped to that activity.
        viewModel = ViewModelProvider(context as BaseActivity<*>).get(ProductDetailCommonViewModel::class.java)
    }

    override fun onClick(v: View?) {

    }

    override fun convert(holder: ViewHolder?, bean: ProductSpec?, position: Int) {
        // Specs without a classification name fall back to a "unified spec" title
        holder?.setText(R.id.txtTitle, if (bean?.classificationSpecNames.isNullOrEmpty()) "统一规格" else bean?.classificationSpecNames)
        val list = viewModel.createSpecificationList(bean)

        val recyclerView = holder?.getView<RecyclerView>(R.id.rcySpecList)
        // Vertical scrolling is turned off, so the nested grid does not scroll by itself inside
        // the outer list.
        val layoutManager = object : GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView?.layoutManager = layoutManager
        // A recycled holder keeps its inner adapter only while it shows the same spec; for a
        // different spec a new adapter is created with the list from this call.
        if (recyclerView?.adapter == null || recyclerView?.getTag(R.id.rcySpecList) != bean) {
            recyclerView?.setTag(R.id.rcySpecList, bean)
            recyclerView?.adapter = ProductDetailItemAdapter(context, R.layout.busi_item_product_detail_style_spec_1, list).apply {
                setOnItemClickListener(this@ProductDetailSpecItemAdapter.mOnItemClickListener)
            }
        } else {
            recyclerView?.adapter?.notifyDataSetChanged()
        }
        // The toggle reads the grid's visibility when clicked. GONE becomes VISIBLE with the down
        // arrow, and any other state becomes GONE with the next arrow.
        holder?.getView<LinearLayout>(R.id.llTitle)?.setOnClickListener {
            if (recyclerView?.visibility == View.GONE) {
                recyclerView.visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.ivTitle).setImageResource(R.drawable.mail_ic_down)
            } else {
                recyclerView?.visibility = View.GONE
                holder.getView<ImageView>(R.id.ivTitle).setImageResource(R.drawable.mail_ic_next)
            }
        }
    }
}
