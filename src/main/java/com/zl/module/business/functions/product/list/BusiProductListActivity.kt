/*
 * Hosts the product list fragment in R.id.container under a toolbar with close, search and filter
 * buttons. afterSetContentView sets up the toolbar, the shared view model and the fragment.
 * onReceived then swaps in filter params from EventBus and asks the fragment to reload.
 */
package com.zl.module.business.functions.product.list

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActivityProductListBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ProductListRequestParam
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 产品列表: the product list (ProductListFragment) under a toolbar that opens the product search
 * and the filter; a filter result (88) becomes the shared query params the list reads.
 */
class BusiProductListActivity : BaseActivity<BusiActivityProductListBinding>() {

    private val mViewModel: BusiProductMainViewModel by viewModels()

    /**
     * Set in afterSetContentView, before the filter button or onReceived can read it. Because it
     * comes from ViewModelProvider(this), every request against this activity's store for this
     * class returns this one instance.
     */
    private lateinit var mSharedViewModel: BusiProductSharedViewModel

    private var mListFragment: ProductListFragment? = null

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.busi_activity_product_list

    override fun enableEventBus(): Boolean = true

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        mSharedViewModel = ViewModelProvider(this).get(BusiProductSharedViewModel::class.java)
        binding?.topBar?.setTitle("产品列表")
        binding?.topBar?.setCloseListener { finish() }
        binding?.topBar?.addImageButton(R.drawable.ic_black_search) {
            ARouterUtils.navigation("/busi/product_search")
        }
        binding?.topBar?.addImageButton(R.drawable.ic_gray_filter) {
            // The shared params go to the filter screen under the key "params"; bundleOf throws if
            // their type cannot be put in a Bundle.
            ARouterUtils.navigation("/busi/product_filter", bundleOf("params" to mSharedViewModel.params))
        }
        // After recreation the fragment manager restores the fragment on its own, so it is reused
        // here; adding one unconditionally would put a second list in the container.
        mListFragment = supportFragmentManager.findFragmentById(R.id.container) as? ProductListFragment
        if (mListFragment == null) {
            mListFragment = ProductListFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, mListFragment!!).commit()
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // 筛选结果
            EventCode.CODE_PRODUCT_FILTER_RESULT -> {
                val params = event.obj as? ProductListRequestParam ?: return
                // current is reset to 1 for every new filter result, whatever value the filter
                // screen sent back.
                params.current = 1
                mSharedViewModel.params = params
                mListFragment?.reload()
            }
        }
    }

    override fun onActDestory() {
    }
}
