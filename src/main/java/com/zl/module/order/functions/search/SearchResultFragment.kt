/*
 * Shows order search results in a pull-to-refresh list backed by SearchResultViewModel. A caller
 * passes the query to search(), which either starts the refresh layout's auto refresh or asks the
 * view model directly. Refresh resets the page to 1, and load-more advances it, before searching
 * again with the stored text. The view model's LiveData drive the fragment: the loading flag going
 * false ends any running refresh or load-more animation, the count fills the result label, and
 * each list emission updates the adapter and switches between the list and the status layout.
 * Tapping a row opens the order detail route with that order's id.
 */
package com.zl.module.order.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderFragmentResultBinding
import com.zl.module.order.functions.list.OrderListAdapter

class SearchResultFragment : BaseFragment<OrderFragmentResultBinding>(), OnRefreshLoadMoreListener {

    private val mViewModel: SearchResultViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getLayoutId(): Int = R.layout.order_fragment_result

    /**
     * Last query passed to search(). Refresh and load-more reuse it, so it must be set before
     * either can fetch anything, since the view model refuses an empty string.
     */
    private var mSearchStr: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observableToastAndSnackbar(getViewModel())


        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // Only false is acted on. The view model sends true when a request starts and false when
        // it ends, fails or is refused, so each false finishes whichever of refresh or load-more
        // is running, after a 500 ms delay.
        mViewModel.observeLayoutLoading().observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean ->
            if (!aBoolean) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        }

        mViewModel.observeCount().observe(
            viewLifecycleOwner, { integer ->
                updateResultCount(
                    integer!!
                )
            })

        mViewModel.observeList().observe(
            viewLifecycleOwner, { beans ->
                updateList(
                    beans
                )
            })
        showSuccess()
    }

    /**
     * Created on the first list emission and kept afterwards, so every later emission reuses the
     * same adapter.
     */
    private var mOrderAdapter: OrderListAdapter? = null
    private fun getAdapter(list: List<OrderListBean>?): CommonAdapter<*> {
        if (mOrderAdapter == null) {
            mOrderAdapter = OrderListAdapter(requireContext(), R.layout.order_item_list, list!!)
            mOrderAdapter?.setOnItemClickListener(itemClickListener)
        }
        return mOrderAdapter!!
    }

    private fun updateList(list: List<OrderListBean>?) {
        val adapter = binding?.rcyList?.adapter
        if (adapter == null) {
            // The divider is added only on this first pass, because adding it on every update
            // would stack repeated decorations.
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcyList?.adapter = getAdapter(list)
        } else {
            if (mOrderAdapter != null) {
                // Keywords reach the adapter only on later updates, taken from the query the view
                // model last sent.
                mOrderAdapter?.setKeywords(mViewModel.mParams.searchWords)
            }
            // No new list is handed to the adapter here. This relies on the view model re-emitting
            // the same list object it clears and appends to, so a change notification is enough.
            getAdapter(list).notifyDataSetChanged()
        }

        // An empty result hides the list and shows the status layout instead.
        if (getAdapter(list).datas.size > 0) {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        } else {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    private val itemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The tapped position indexes the view model's current list, which is the data
                // behind the last update.
                val beans: List<OrderListBean>? = mViewModel.observeList().value
                val item = beans?.get(position)
                val bundle = Bundle()
                bundle.putString("id", item?.id.toString())
                ARouterUtils.navigation("/order/detail", bundle)
            }

            // Returns true, so a long press counts as handled and does nothing else.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }
        }

    fun updateResultCount(count: Int) {
        binding?.txtResultCount?.let {
            it.text = String.format(getString(R.string.search_result_count, count))
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and the view model steps it back if the request
        // fails.
        mViewModel.page += 1
        mViewModel.search(mSearchStr)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.search(mSearchStr)
    }

    fun search(text: String) {
        mSearchStr = text
        // autoRefresh fires onRefresh, which resets page to 1 and searches; the search runs here
        // directly only when autoRefresh does not start.
        if (binding?.smartRefreshLayout?.autoRefresh() != true) {
            mViewModel.page = 1
            mViewModel.search(text)
        }

        // The label and list are shown right away, before any result arrives; updateList later
        // swaps in the status layout if the result is empty.
        showSuccess()
    }

    fun showSuccess() {
        binding?.txtResultCount?.visibility = View.VISIBLE
        binding?.rcyList?.visibility = View.VISIBLE
        binding?.statusLayout?.visibility = View.GONE
    }
    fun showEmpty() {
        binding?.txtResultCount?.visibility = View.GONE
        binding?.rcyList?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.VISIBLE

    }

}
