/*
 * Shows the product's spec entries from the detail held in a view model shared across the hosting
 * activity. After the activity is created, the fragment observes that detail for as long as its
 * view lives. The first delivery builds a spec adapter over detail.productSpecVOList, and later
 * deliveries only ask the attached adapter to redraw. The fragment-scoped view model is used here
 * only as the value returned to the base class.
 */
package com.zl.module.business.functions.product.detail

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentProductDetailBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel

class ProductDetail2Fragment : BaseFragment<BusiFragmentProductDetailBinding>() {
    override fun getLayoutId(): Int = R.layout.busi_fragment_product_detail

    private val mViewModel by viewModels<ProductDetailCommonViewModel>()
    override fun getViewModel(): BaseViewModel = mViewModel

    private lateinit var mSharedViewModel: ProductDetailSharedViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The activity's provider gives this same instance to every fragment of the activity.
        mSharedViewModel =
            ViewModelProvider(requireActivity()).get(ProductDetailSharedViewModel::class.java)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, and a null
        // binding skips the update.
        mSharedViewModel.observeDetail().observe(viewLifecycleOwner, Observer { detail ->
            binding?.rcyList?.let {
                val mAdapter = it.adapter
                if (mAdapter == null) {
                    it.adapter =
                        ProductDetailSpecItemAdapter(
                            requireContext(),
                            R.layout.busi_item_product_detail_style_spec,
                            detail.productSpecVOList
                        )
                } else {
                    mAdapter.notifyDataSetChanged()
                }
            }
        })

    }

}
