/*
 * Hosts the product list screen as a fragment that inflates busi_activity_product_list and gives
 * BaseFragment its own view model, adding nothing after the base setup.
 */
package com.zl.module.business.functions.product.list

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActivityProductListBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel

class BusiProductMainFragment : BaseFragment<BusiActivityProductListBinding>() {

    /**
     * Scoped to this fragment, not shared with the activity.
     */
    private val mViewModel: BusiProductMainViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.busi_activity_product_list
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
