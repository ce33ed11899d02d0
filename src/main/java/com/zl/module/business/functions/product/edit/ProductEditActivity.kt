/*
 * Hosts a tabbed editor with one ProductEditFragment per product for the business id passed as the
 * "busiId" intent extra. Sticky EventBus events fill ProductEditViewModel with either a selected
 * product list or a single bean to edit, and the activity builds its pages from the list the view
 * model emits. Delete events remove the matching page and forward the product to the view model.
 * Submit collects a bean from every page, rejects an empty price, and on success posts a success
 * event and closes after one second.
 */
package com.zl.module.business.functions.product.edit

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActProductEditBinding
import com.zl.module.common.adapter.CommonFragmentPagerAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BusiProductListBean
import com.zl.module.common.model.ProductBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductEditActivity : BaseActivity<BusiActProductEditBinding>() {

    private val mFragments = ArrayList<Fragment>()

    private val titleArr = ArrayList<String>()

    private val mViewModel: ProductEditViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.busi_act_product_edit

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        binding?.toolbar?.setCloseListener { finish() }
        binding?.toolbar?.setConfirmListener { onSubmit() }
        // Without a business id, a dialog offers only exit and setup returns before the list is
        // observed, so no pages are ever built.
        val id = intent.getStringExtra("busiId")
        if (id.isNullOrEmpty()) {
            SimpleDialog2(this)
                .setMessage("未获取到商机Id")
                .setBottomButton("退出") {
                    finish()
                }.showPopupWindow()
            return
        }
        mViewModel.mBusiId = id

        mViewModel.observeList().observe(this) { list ->
            titleArr.clear()
            // Tab titles are 1-based positions, so a list of three products gives the titles "1",
            // "2" and "3".
            var index = 0
            for (bean in list) {
                ++index
                titleArr.add(index.toString())
            }
            // Pages are created only while mFragments is empty; later emissions keep the existing
            // fragments and refresh only the titles and adapter.
            if (mFragments.isEmpty()) {
                for (bean in list) {
                    val ppf = ProductEditFragment().apply {
                        arguments = bundleOf("bean" to bean)
                    }
                    mFragments.add(ppf)
                }
            }

            // The first emission attaches the adapter and binds the tab layout to the pager; after
            // that both are refreshed in place.
            if (binding?.pager?.adapter == null) {
                binding?.pager?.adapter =
                    CommonFragmentPagerAdapter(supportFragmentManager, mFragments)
                binding?.slidingTabLayout?.setViewPager(binding?.pager, titleArr.toTypedArray())
            } else {
                binding?.pager?.adapter?.notifyDataSetChanged()
                binding?.slidingTabLayout?.updateTitle(titleArr.toTypedArray())
                binding?.slidingTabLayout?.notifyDataSetChanged()
            }

            // With a single product the tabs are hidden and its delete control is hidden too,
            // matching the delete handler's refusal to remove the last page.
            if (mFragments.size == 1) {
                hideTabLayout()
                (mFragments[0] as ProductEditFragment).hideDelete()
            }
        }

    }

    override fun enableEventBus(): Boolean = true

    override fun onActDestory() {

    }

    /**
     * Being sticky, this also receives events posted before the activity registered with EventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_PRODUCT_SELECTED_LIST -> {
                val obj = event.obj
                // Empty lists are ignored, and the unchecked cast assumes every element is a
                // ProductBean.
                if (obj is MutableList<*> && obj.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    mViewModel.setProductList(obj as MutableList<ProductBean>)
                }
            }
            EventCode.CODE_PRODUCT_EDIT_BEAN -> {
                val obj = event.obj
                if (obj is BusiProductListBean) {
                    mViewModel.setProduct(obj)
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_PRODUCT_EDIT_DELETE -> {
                val obj = event.obj
                if (obj is BusiProductListBean) {
                    // Refusing to delete when one page remains keeps the pager from ever becoming
                    // empty.
                    if (mFragments.size == 1) {
                        mViewModel.showSnackbar("当前已是最后一个")
                        return
                    }
                    // the last added fragment showing this product is the one removed
                    var cur: Fragment? = null
                    for (ppf in mFragments) {
                        if (ppf is ProductEditFragment) {
                            // Pages not yet added, or without a product, are skipped.
                            if (!ppf.isAdded || ppf.getProduct() == null)
                                continue
                            if (ppf.getProduct() == obj) {
                                cur = ppf
                            }
                        }
                    }
                    // If no page matches, mFragments is unchanged but the view model still
                    // receives the delete.
                    if (cur != null)
                        mFragments.remove(cur)
                    mViewModel.delete(obj)
                }
            }
        }
    }

    private fun hideTabLayout() {
        binding?.line1?.visibility = View.GONE
        binding?.line2?.visibility = View.GONE
        binding?.slidingTabLayout?.visibility = View.GONE
    }

    private fun onSubmit() {
        val list = ArrayList<BusiProductListBean>()
        val size = mFragments.size
        // Validation stops at the first page with an empty price, and nothing is submitted; the
        // cast assumes every page is a ProductEditFragment.
        for (i in 0 until size) {
            val bean = (mFragments[i] as ProductEditFragment).collect()
            if (bean.productPrice.isNullOrEmpty()) {
                mViewModel.showSnackbar("产品价格不能为空")
                return
            }
            list.add(bean)
        }
        startLoading()
        mViewModel.submit(list) {
            stopLoading()
            if (it) {
                // The delay runs in lifecycleScope, so if the activity is destroyed within that
                // second, the success event is not posted.
                lifecycleScope.launch {
                    delay(1000)
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_PRODUCT_EDIT_SUCCESS))
                    finish()
                }
            }
        }
    }


}
