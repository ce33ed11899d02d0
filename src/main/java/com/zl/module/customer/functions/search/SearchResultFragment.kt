/*
 * Shows the paged customer search results for one of two page types and draws its rows from a
 * shared SearchResultViewModel. Outside code calls search and setCustOwner. search starts the
 * refresh layout, and its onRefresh and onLoadMore callbacks set the view model's page and run the
 * search again with the stored keyword. The view model's loading, count and list LiveData then
 * stop the refresh animations, fill the count text and feed the adapter. A sticky EventBus event
 * sets the search type in the view model.
 */
package com.zl.module.customer.functions.search

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.adapter.CustomerListAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.adapter.DuplicateCustomerListAdapter
import com.zl.module.customer.databinding.CustomerFragmentResultBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 客户搜索的查询结果
 *
 * @property pageType 页面类别，0：相似客户查询页， 1：客户列表-搜索页
 */
class SearchResultFragment() : BaseFragment<CustomerFragmentResultBinding>(), OnRefreshLoadMoreListener {

    // Kept in the arguments, so a fragment that the system recreates gets its page type back.
    constructor(pageType: Int) : this() {
        arguments = bundleOf("pageType" to pageType)
    }

    /**
     * Missing arguments give 0. In this fragment, 0 picks the duplicate-customer adapter and any
     * other value picks CustomerListAdapter; the view model uses 1 to choose its list endpoint.
     */
    val pageType: Int
        get() = arguments?.getInt("pageType") ?: 0

    private val mViewModel : SearchResultViewModel by viewModels()
    private var mCustomerAdapter: CustomerListAdapter? = null
    private var mDuplicateAdapter: DuplicateCustomerListAdapter? = null
    /**
     * One listener is shared by both adapters. It looks up the row in the view model's list, so it
     * depends on the adapter rows lining up with that list by position.
     */
    private val itemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val bundle = Bundle()
            // The clicked customer's id goes to the detail route as a string under the key "id".
            bundle.putString("id", mViewModel.observeList().value!![position].id.toString())
            ARouterUtils.navigation("/customer/detail", bundle)
        }

        // A long press is reported as handled and does nothing.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }
    /**
     * Holds the last keyword passed to search, so that pull-to-refresh and load-more repeat the
     * same query.
     */
    private var mSearchStr = ""

    override fun getLayoutId(): Int {
        return R.layout.customer_fragment_result
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // When loading turns false, whichever refresh or load-more animation is running is closed
        // after 500 ms. The view model also sets loading false on an empty keyword.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, Observer {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) binding?.smartRefreshLayout?.finishRefresh(500)
                if (binding?.smartRefreshLayout?.isLoading!!) binding?.smartRefreshLayout?.finishLoadMore(500)
            }
        })
        mViewModel.observeCount().observe(viewLifecycleOwner, Observer {
            updateResultCount(it)
        })
        mViewModel.observeList().observe(viewLifecycleOwner, Observer {
            updateList(it)
        })
        showSuccess()
    }

    /**
     * Because the subscription is sticky, a search-type event posted before this fragment
     * registered is still delivered. An obj that is not an Int sets type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_UPDATE_SEARCH_TYPE -> {
                mViewModel.setSearchType(event.obj as? Int ?: 0)
            }
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Builds the adapter for the current page type once and caches it in the matching field. Later
     * calls return the cached adapter and ignore list, so the list from the first call must be
     * non-null and is the one the adapter keeps.
     */
    fun getAdapter(list : List<CustomerListBean>?): CommonAdapter<*> {
        return if (pageType == 0) {
            mDuplicateAdapter ?: DuplicateCustomerListAdapter(requireContext(), R.layout.item_customer_style_2, list!!).also {
                mDuplicateAdapter = it
                it.setOnItemClickListener(itemClickListener)
            }
        } else {
            mCustomerAdapter ?: CustomerListAdapter(requireContext(), R.layout.item_customer_style_1, list!!).also {
                mCustomerAdapter = it
                it.setOnItemClickListener(itemClickListener)
            }
        }
    }

    private fun updateList(list: List<CustomerListBean>?) {
        // The divider and adapter are attached only on the first list emission. Later emissions
        // only notify, because the view model keeps changing and re-posting the same list
        // instance.
        if (binding?.rcyList?.adapter == null) {
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcyList?.adapter = getAdapter(list)
        } else {
            getAdapter(list).notifyDataSetChanged()
        }

        // On page type 1, an empty result leaves the views as they are instead of showing the
        // status layout.
        if (getAdapter(list).datas.size > 0) {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        } else if (pageType != 1){
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    /**
     * 更新查询到的客户记录的总数
     */
    fun updateResultCount(count : Int) {
        binding?.let {
            // The count is put into the search_result_count string resource.
            it.txtResultCount.text = String.format(getString(R.string.search_result_count, count))
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more asks for the next page. If the request fails, the view model steps page back
        // down.
        mViewModel.page += 1
        mViewModel.search(pageType, mSearchStr)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.search(pageType, mSearchStr)
    }

    fun setCustOwner(owner : Int) {
        mViewModel.setCustOwner(owner)
    }

    fun search(text : String) {
        mSearchStr = text
        // autoRefresh triggers onRefresh, which resets the page and searches; the search runs here
        // directly only when autoRefresh does not start.
        if (binding?.smartRefreshLayout?.autoRefresh() != true) {
            mViewModel.page = 1
            mViewModel.search(pageType, text)
        }
        showSuccess()
    }

    /**
     * 展示查询成功的界面，即有结果列表的界面
     */
    fun showSuccess() {
        binding?.let {
            it.txtResultCount.visibility = View.VISIBLE
            it.rcyList.visibility = View.VISIBLE
            it.statusLayout.visibility = View.GONE
        }
    }

    /**
     * 展示没有查询结果的界面
     */
    fun showEmpty() {
        binding?.let {
            it.txtResultCount.visibility = View.GONE
            it.rcyList.visibility = View.GONE
            it.statusLayout.visibility = View.VISIBLE
        }
    }

}
