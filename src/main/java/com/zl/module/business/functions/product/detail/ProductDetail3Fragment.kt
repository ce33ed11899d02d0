/*
 * Shows a product's packing detail rows in a list, fed by a detail held in a view model shared
 * across the hosting activity. Once the activity is created, the fragment observes that shared
 * detail. Its own fragment-scoped view model converts each delivered detail into rows through
 * createPackingList. updateList then builds the adapter on the first delivery and only asks it to
 * redraw on later ones. Row taps go through one listener object that looks up the tapped row's
 * bean, and long presses are reported as handled.
 */
package com.zl.module.business.functions.product.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentProductDetailBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.DetailItemBean

class ProductDetail3Fragment : BaseFragment<BusiFragmentProductDetailBinding>() {
    override fun getLayoutId(): Int = R.layout.busi_fragment_product_detail

    private val mViewModel by viewModels<ProductDetailCommonViewModel>()
    override fun getViewModel(): BaseViewModel = mViewModel

    private lateinit var mSharedViewModel: ProductDetailSharedViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Going through the activity's provider returns the one instance that every fragment of
        // this activity shares, so a detail set elsewhere in the activity reaches this fragment.
        mSharedViewModel =
            ViewModelProvider(requireActivity()).get(ProductDetailSharedViewModel::class.java)

        // Bound to viewLifecycleOwner, the observer stops when the fragment's view is destroyed.
        mSharedViewModel.observeDetail().observe(viewLifecycleOwner, Observer { detail ->
            updateList(mViewModel.createPackingList(detail))
        })
    }

    private fun updateList(list: MutableList<DetailItemBean<String>>) {
        // A null binding or list view skips the update entirely.
        binding?.rcyList?.let {
            val mAdapter = it.adapter
            // On the first delivery the adapter is built over this list and gets the click
            // listener before being attached; after that, the attached adapter is kept and only
            // told to redraw.
            if (mAdapter == null) {
                ProductDetailItemAdapter(
                    requireContext(),
                    R.layout.busi_item_product_detail_style_1,
                    list
                ).run {
                    setOnItemClickListener(mOnItemClickListener)
                    it.adapter = this
                }
            } else {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * This listener is initialized when the fragment is constructed, so it already exists when
     * updateList first attaches it.
     */
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            binding?.rcyList?.adapter.let {
                // position indexes the adapter's own datas, which is the list the adapter was
                // created with.
                val bean = (it as ProductDetailItemAdapter).datas[position]
                if (bean.clickable && bean.value.isNotEmpty()) {

                } else {

                }
            }
        }
        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning true reports the long press as consumed.
            return true
        }
    }

}
