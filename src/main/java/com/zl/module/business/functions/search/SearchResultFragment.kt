/*
 * Shows paged search results in a pull-to-refresh list backed by SearchResultViewModel. The host
 * calls search(text), which either starts an automatic refresh (onRefresh then resets the page and
 * queries) or queries directly. onLoadMore advances the page and queries again with the same
 * stored text. The fragment observes three LiveData streams from the view model: the loading flag
 * closes the refresh or load-more indicator, the count fills the result label, and the list builds
 * or redraws the adapter.
 */
package com.zl.module.business.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentResultBinding
import com.zl.module.business.functions.list.BusiListAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import androidx.core.os.bundleOf

class SearchResultFragment: BaseFragment<BusiFragmentResultBinding>(), OnRefreshLoadMoreListener {

    override fun getLayoutId(): Int {
        return R.layout.busi_fragment_result
    }

    /**
     * The viewModels() delegate creates the view model lazily on first access, so returning it
     * here works even though it is declared further down.
     */
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    private val mViewModel: SearchResultViewModel by viewModels()

    /**
     * Null until the first list emission; updateList creates it once and reuses it after that.
     */
    private var mBusiAdapter: BusiListAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observableToastAndSnackbar(mViewModel)

        // This fragment serves both pull-to-refresh and load-more, so the query text is kept in
        // mSearchStr for those callbacks.
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean) {
                // When loading ends, whichever indicator is active is closed after a 500 ms delay;
                // the !! throws if the binding or its layout is null at that moment.
                if (!loading) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }

                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })

        mViewModel.observeCount().observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(count: Int) {
                updateResultCount(count)
            }
        })

        mViewModel.observeList().observe(viewLifecycleOwner, object : Observer<MutableList<BusiDetailBean>> {
            override fun onChanged(list: MutableList<BusiDetailBean>?) {
                updateList(list)
            }
        })

        // The list area is shown before any search has run.
        showSuccess()
    }

    /**
     * The first call builds the adapter from the list, which must be non-null, attaches the click
     * listener and a divider, and installs it. Later calls only pass the current keyword to the
     * adapter and redraw it.
     */
    private fun updateList(list: MutableList<BusiDetailBean>?) {
        if (mBusiAdapter == null) {
            mBusiAdapter = BusiListAdapter(requireContext(), R.layout.busi_item_list, list!!)
            mBusiAdapter?.setOnItemClickListener(itemClickListener)

            // Because one decoration is added here, the count check below finds one and does not
            // add a second.
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(requireContext(), R.color.gray_e0),
                    30
                )
            )

            binding?.rcyList?.adapter = mBusiAdapter
        } else {
            mBusiAdapter?.setKeywords(mViewModel.params.keyWord)
            mBusiAdapter?.notifyDataSetChanged()
        }

        // This runs on every update, but a divider is added only when the RecyclerView has none yet.
        if (binding?.rcyList?.itemDecorationCount == 0) {
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(requireContext(), R.color.gray_e0),
                    30
                )
            )
        }

        // With 5 items the list shows and the status layout hides; with 0 items the status layout
        // shows in place of the list.
        if (mBusiAdapter!!.datas.size > 0) {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        } else {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    /**
     * The position indexes the view model's current list; if that list value is null, id and
     * userId are passed to the detail route as null.
     */
    private var itemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val busiBean = mViewModel.observeList().value?.get(position)

            ARouterUtils.navigation("/busi/detail", bundleOf(
                "id" to busiBean?.id,
                "userId" to busiBean?.userId
            ))
        }

        // Long presses are reported as handled and do nothing else.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    /**
     * The count is passed as the format argument of the string resource.
     */
    fun updateResultCount(count: Int) {
        binding?.txtResultCount?.text = String.format(getString(R.string.search_result_count, count))
    }

    /**
     * Last query text, reused by onRefresh and onLoadMore; if it is still empty, the view model
     * shows a prompt and sends no request.
     */
    private var mSearchStr: String = ""
    fun search(text: String) {
        mSearchStr = text
        // autoRefresh triggers onRefresh, which resets the page and searches; the search runs here
        // directly only when autoRefresh does not start.
        if (binding?.smartRefreshLayout?.autoRefresh() != true) {
            mViewModel.page = 1
            mViewModel.search(text)
        }
        showSuccess()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.search(mSearchStr)
    }

    /**
     * The next page is appended to the list; if the request fails, the view model steps page back
     * so a retry asks for the same page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.page ++
        mViewModel.search(mSearchStr)
    }

    fun showSuccess() {
        binding?.txtResultCount?.visibility = View.VISIBLE
        binding?.rcyList?.visibility = View.VISIBLE
        binding?.statusLayout?.visibility = View.GONE
    }

    /**
     * Hides the count and the list and shows the status layout instead.
     */
    fun showEmpty() {
        binding?.txtResultCount?.visibility = View.GONE
        binding?.rcyList?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.VISIBLE
    }
}
