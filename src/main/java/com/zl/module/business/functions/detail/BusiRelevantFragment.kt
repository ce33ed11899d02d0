/*
 * Shows the product and order lists of one business record in a single RecyclerView, switched by a
 * two-tab segment control. The activity-scoped shared view model supplies the detail, whose id is
 * handed to this fragment's own view model, which then queries both lists. Every LiveData change
 * calls reload, which attaches and refreshes the adapter for the current tab and toggles the empty
 * state. EventBus events refresh products after an edit or pass product-selector results on to the
 * edit screen. The add button opens that selector tagged "add_product", the tag onReceived
 * matches.
 */
package com.zl.module.business.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zhy.adapter.base.ClickCallBack
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentRelevantBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusiRelevantFragment : BaseFragment<BusiFragmentRelevantBinding>() {

    /**
     * Obtained from the activity in onActivityCreated, so it is shared with other fragments of the
     * same activity; it is unusable before that point.
     */
    private lateinit var mShareViewModel: BusiSharedViewModel
    val mViewModel by viewModels<BusiRelevantViewModel>()

    /**
     * Each adapter is built the first time its tab is reloaded and then kept; later reloads give
     * it no new list and only call notifyDataSetChanged.
     */
    private var mProductAdapter: BusiDetailProductAdapter? = null
    private var mOrderAdapter: BusiOrderAdapter? = null

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.busi_fragment_relevant

    /**
     * 0 means the product tab and 1 the order tab, matching the positions from setTabData.
     */
    var currentType = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.segmentTabLayout?.setOnTabSelectListener(mOnTabSelectListener)
        binding?.segmentTabLayout?.setTabData(arrayOf("产品", "订单"))
        // Both observers call reload whatever the tab, so an order update while on the product tab
        // only re-checks the product list and its empty state.
        mViewModel.observeOrderData().observe(viewLifecycleOwner, {
            reload()
        })
        mViewModel.observeProductData().observe(viewLifecycleOwner, {
            reload()
        })
        mShareViewModel = ViewModelProvider(
            requireActivity()
        ).get(BusiSharedViewModel::class.java)
        // Runs again each time the shared detail changes: the id is set first, then both lists are
        // queried.
        mShareViewModel.observeDetail().observe(viewLifecycleOwner, {
            mViewModel.setId(it.id)
            mViewModel.queryProduct()
            mViewModel.queryOrder()
        })
        setClick(binding?.btnAdd)
        currentType = 0
        // Starts on the product tab; updateProduct builds the adapter from
        // observeProductData().value!!, so that LiveData must already hold a non-null list here or
        // this throws.
        reload()
    }

    /**
     * Delivered only while the fragment is registered, which enableEventBus turns on; not sticky,
     * so events posted before registration are missed.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            //----------------产品回调----------------
            EventCode.CODE_PRODUCT_EDIT_SUCCESS -> {
                //刷新产品列表
                mViewModel.queryProduct()
            }
            // The result must be a Map with "from" and "list" entries; a null or non-Map payload
            // returns without action.
            EventCode.CODE_PRODUCT_SELECTOR_RESULT -> {
                //产品选择器
                if (event.obj == null) return
                if (event.obj !is Map<*, *>) return
                val resultMap = event.obj as Map<String, Any?>?
                val from = resultMap?.get("from") as? String
                val selectedList =
                    resultMap?.get("list") as? MutableList<*>
                // Only "add_product", the tag set in onClick, is handled. The list is posted
                // sticky before navigating so the edit screen can still receive it after it opens.
                when (from) {
                    "add_product" -> {
                        //添加产品
                        EventBus.getDefault()
                            .postSticky(BusEvent(EventCode.CODE_PRODUCT_SELECTED_LIST, selectedList))
                        //携带参数进行跳转界面
                        val bundle = bundleOf("busiId" to mViewModel.mId)
                        ARouterUtils.navigation(
                            "/busi/product_edit",
                            bundle
                        )
                    }
                }
            }
        }
    }

    private val mOnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // Choosing the already active tab does nothing, and onTabReselect is empty, so
            // repeated taps never reload.
            if (currentType == position) {
                return
            }
            currentType = position
            reload()
        }

        override fun onTabReselect(position: Int) {}
    }

    private val mProductClickCallback = object : ClickCallBack {
        override fun onItemViewClick(v: View?, position: Int) {
            // Position -1 carries no item, so the click is ignored.
            if (position == -1) {
                return
            }
            // bean is null if the product LiveData has no value; the edit and delete branches then
            // pass null on.
            val bean = mViewModel.observeProductData().value?.get(position)
            when (v?.id) {
                R.id.btnEdit -> {
                    //修改
                    EventBus.getDefault()
                        .postSticky(
                            BusEvent(
                                EventCode.CODE_PRODUCT_EDIT_BEAN,
                                bean
                            )
                        )
                    //携带参数进行跳转界面
                    val bundle = bundleOf("busiId" to mViewModel.mId)
                    ARouterUtils.navigation(
                        "/busi/product_edit",
                        bundle
                    )
                }
                R.id.btnDelete -> {
                    SimpleDialog(requireContext())
                        .setTitle("")
                        .setMessage("是否确认删除?")
                        .setLeftButton("取消")
                        .setRightButton(
                            "确定",
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    mViewModel.deleteProduct(bean?.id) {}
                                }
                            }).showPopupWindow()
                }
            }
        }

        override fun onItemLongClick(v: View?, position: Int) {

        }
    }

    private val mProductItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {

        override fun onItemClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ) {
            //详情
            val bean = mViewModel.observeProductData().value?.get(position)
            //携带参数进行跳转界面
            val bundle = Bundle()
            // If bean is null, toString() yields the text "null", which becomes the id.
            bundle.putString("id", bean?.productId.toString())
            ARouterUtils.navigation(
                "/busi/product_detail",
                bundle
            )
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning true consumes the long click without any action.
            return true
        }
    }

    private val mOrderItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {

        override fun onItemClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ) {
            // Reads the order at the clicked position from the same LiveData the adapter was built
            // from.
            val bean = mViewModel.observeOrderData().value?.get(position)
            //携带参数进行跳转界面
            val bundle = Bundle()
            bundle.putString("id", bean?.id.toString())
            ARouterUtils.navigation(
                "/order/detail",
                bundle
            )
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            return true
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the product selector; its result returns through onReceived as
            // CODE_PRODUCT_SELECTOR_RESULT with from "add_product".
            R.id.btnAdd -> {
                //添加产品
                val config =
                    SelectorConfig("", "", -1, 1, "add_product", false, "")
                //携带参数进行跳转界面
                val bundle = bundleOf("config" to config)
                ARouterUtils.navigation(
                    "/common/product_selector",
                    bundle
                )
            }
        }
    }

    /**
     * Only one list is refreshed per call, chosen by currentType; the empty state is then updated
     * for that same tab.
     */
    fun reload() {
        if (currentType == 0) {
            updateProduct()
        } else {
            updateOrder()
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        if (currentType == 0) {
            binding?.btnAdd?.visibility = View.VISIBLE
            // True when the adapter does not exist yet, its data is null, or its data is empty;
            // e.g. before the first product adapter is built, null != false is true, so the status
            // layout is shown.
            if (mProductAdapter?.getDatas()?.isNullOrEmpty() != false) {
                binding?.rcyList?.visibility = View.GONE
                binding?.statusLayout?.visibility = View.VISIBLE
            } else {
                binding?.rcyList?.visibility = View.VISIBLE
                binding?.statusLayout?.visibility = View.GONE
            }
        } else {
            // Adding applies only to products, so the button is hidden on the order tab.
            binding?.btnAdd?.visibility = View.GONE
            if (mOrderAdapter?.getDatas()?.isNullOrEmpty() != false) {
                binding?.rcyList?.visibility = View.GONE
                binding?.statusLayout?.visibility = View.VISIBLE
            } else {
                binding?.rcyList?.visibility = View.VISIBLE
                binding?.statusLayout?.visibility = View.GONE
            }
        }
    }

    private fun updateProduct() {
        if (currentType != 0) {
            return
        }
        // The first call creates the adapter and attaches it together with the item click
        // listener.
        if (mProductAdapter == null) {
            mProductAdapter = BusiDetailProductAdapter(
                requireContext(),
                R.layout.busi_item_detail_product,
                mViewModel.observeProductData().value!!,
                mProductClickCallback
            )
            mProductAdapter?.setOnItemClickListener(mProductItemClickListener)
            binding?.rcyList?.adapter = mProductAdapter
        } else {
            // Both tabs share rcyList, so coming back from the order tab must reattach the product
            // adapter before notifying it.
            if (binding?.rcyList?.adapter != mProductAdapter) {
                binding?.rcyList?.adapter = mProductAdapter
            }
            mProductAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateOrder() {
        if (currentType != 1) {
            return
        }
        // Same pattern as updateProduct; the order adapter gets no click callback, only the item
        // click listener.
        if (mOrderAdapter == null) {
            mOrderAdapter = BusiOrderAdapter(
                requireContext(),
                R.layout.busi_item_order,
                mViewModel.observeOrderData().value!!,
            )
            mOrderAdapter?.setOnItemClickListener(mOrderItemClickListener)
            binding?.rcyList?.adapter = mOrderAdapter
        } else {
            // Reattaches the order adapter if the product tab last used rcyList.
            if (binding?.rcyList?.adapter != mOrderAdapter) {
                binding?.rcyList?.adapter = mOrderAdapter
            }
            mOrderAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Makes the base class register this fragment, which onReceived needs in order to get events.
     */
    override fun enableEventBus(): Boolean {
        return true
    }
}
