/*
 * Shows a paged list of products for one state string inside a pull-to-refresh layout. Query
 * parameters come from the activity-shared view model and are copied into this fragment's own view
 * model, which runs the queries and publishes loading, count and list results. Refresh resets to
 * page one and load-more moves to the next page. When loading ends, any running spinner is closed.
 * Each list result builds the adapter once or redraws it, then toggles the empty view. Tapping a
 * row opens the detail route with that product's id.
 */
package com.zl.module.business.functions.product.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentProductResultBinding
import com.zl.module.business.functions.product.search.BusiProductListAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ProductBean
import com.zl.module.common.model.ProductListRequestParam
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider

/**
 * @description 产品查询结果列表
 */
class ProductListFragment(val state: String = "") : BaseFragment<BusiFragmentProductResultBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Obtained from the activity in onActivityCreated, so it is the same instance that other
     * fragments of that activity use.
     */
    private lateinit var mSharedViewModel: BusiProductSharedViewModel

    private val mViewModel: ProductListViewModel1 by viewModels()

    private var mAdapter: BusiProductListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.busi_fragment_product_result
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        mSharedViewModel =
            ViewModelProvider(requireActivity()).get(BusiProductSharedViewModel::class.java)
        // mViewModel初始化
        mViewModel.state = state
        mSharedViewModel.observeParam()
            .observe(viewLifecycleOwner, object : Observer<ProductListRequestParam> {
                override fun onChanged(param: ProductListRequestParam) {
                    // New params do not start a query here; the next refresh or load-more sends
                    // them.
                    mViewModel.mParams = param
                    // Keeps the page number in the swapped-in params in step with the view model's
                    // page.
                    mViewModel.mParams.current = mViewModel.page
                }
            })
        // 取消加载
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(aBoolean: Boolean) {
                // Only the end of loading is handled; each spinner is closed only if it is
                // running, after a 500 ms delay.
                if (!aBoolean) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })
        // 结果数量
        mViewModel.observeCount().observe(viewLifecycleOwner, object : Observer<Long> {
            override fun onChanged(count: Long?) {
                binding?.txtResultCount?.text = "共有" + count + "条数据"
            }
        })
        // 结果数据
        mViewModel.observeList().observe(viewLifecycleOwner, object : Observer<List<ProductBean>> {
            override fun onChanged(datas: List<ProductBean>) {
                // 更新列表
                updateList(datas)
            }
        })
        // 初始化刷新控件
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // autoRefresh plays the refresh animation and calls onRefresh, which queries page 1.
        binding?.smartRefreshLayout?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides the empty view while the fresh query runs; updateEmpty shows it again if the
        // result is empty.
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.page = 1
        mViewModel.query()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before querying; a failed load steps it back, so the next
        // load-more asks for the same page again.
        mViewModel.page = mViewModel.page + 1
        mViewModel.query()
    }

    /**
     * 更新列表
     */
    private fun updateList(datas: List<ProductBean>) {
        if (mAdapter == null) {
            // 初始化列表
            mAdapter =
                BusiProductListAdapter(requireContext(), R.layout.busi_item_product, datas, false)
            // 添加列表的点击事件
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            // Added only on first build, so the divider is not stacked on every update.
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(requireContext()))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        updateEmpty()
    }

    /**
     * 更新空白布局
     */
    private fun updateEmpty() {
        // Reads the adapter's data rather than the delivered list; a null adapter also counts as
        // empty.
        if (mAdapter?.datas.isNullOrEmpty()) {
            binding?.txtDesc?.text = "产品列表为空"
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }


    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The row is looked up by position in the view model's current list, so that list
                // and the adapter's rows must stay in the same order.
                val data: ProductBean? = mViewModel.observeList().value?.get(position)
                val bundle = bundleOf("id" to data?.id)
                ARouterUtils.navigation("/busi/product_detail", bundle)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                // Returning true consumes the long press, so nothing else happens.
                return true
            }
        }

    /**
     * 刷新页面
     */
    fun reload() {
        // Runs the same path as a pull-down, so a new query with the latest params starts from
        // page 1.
        binding?.smartRefreshLayout?.autoRefresh()
    }

}
