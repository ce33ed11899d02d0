/*
 * Shows paged search results for a query and keeps the list, the count header and the refresh
 * animations in step with the view model. search() stores the query, resets the page to 1 and
 * either starts the refresh layout's auto-refresh, whose onRefresh runs the search, or calls the
 * view model directly. Pull-to-refresh and load-more set the view model's page and re-run the same
 * stored query. Three LiveData streams drive the UI: loading state closes the animations, the
 * count fills the header, and the list builds the adapter once and then redraws it.
 */
package com.zl.module.clew.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewFragmentResultBinding
import com.zl.module.clew.functions.list.ClewListAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider

/**
 * 描述    搜索结果界面
 *
 */
class SearchResultFragment : BaseFragment<ClewFragmentResultBinding>(),OnRefreshLoadMoreListener {

    /**
     * Fragment-scoped view model that owns the page counter, the request params and the result
     * list this fragment renders.
     */
    private val mViewModel : SearchResultViewModel by viewModels()
    /**
     * Stays null until the first list emission, when updateList creates it.
     */
    private var mClewAdapter: ClewListAdapter? = null

    /**
     * Looks the record up by adapter position in the view model's current list; a null list value
     * or a null leadsId sends a null id to the detail route.
     */
    private val itemClickListener = object : MultiItemTypeAdapter.OnItemClickListener{
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            val clew = mViewModel.observeList().value?.get(position)
            ARouterUtils.navigation("/clew/detail",
                bundleOf("id" to clew?.leadsId?.toString()))
        }

        // Returning true consumes the long press, so nothing else handles it.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    /**
     * Stays empty until search() is called; until then refresh and load-more reach the view
     * model's empty-query branch, which only shows a prompt and closes the loading indicator.
     */
    private var mSearchStr = ""

    override fun getLayoutId(): Int {
        return R.layout.clew_fragment_result
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // Only a false emission does anything: whichever of the refresh or load-more animations is
        // running is finished after 500 ms.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, object : Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                if (!b){
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })
        mViewModel.observeCount().observe(viewLifecycleOwner, object : Observer<Int>{
            override fun onChanged(integer: Int) {
                updateResultCount(integer)
            }
        })

        mViewModel.observeList().observe(viewLifecycleOwner, object : Observer<List<ClewListBean>>{
            override fun onChanged(list: List<ClewListBean>) {
                updateList(list)
            }
        })
        // Starts in the result state; the status layout is shown later by updateList when the
        // adapter holds no data.
        showSuccess()
    }

    private fun updateList(list: List<ClewListBean>) {
        // The divider is added only here, on the first emission, so repeated updates do not stack
        // decorations.
        if (mClewAdapter == null) {
            mClewAdapter = ClewListAdapter(requireContext(), R.layout.clew_item_list, list)
            mClewAdapter!!.setOnItemClickListener(itemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcyList?.adapter = mClewAdapter
        } else {
            // Later emissions pass the current keywords and redraw, but do not hand the adapter a
            // new list.
            mClewAdapter?.keywords = mViewModel.params.searchWords
            mClewAdapter?.notifyDataSetChanged()
        }

        // For example, a page-1 search that returns zero records hides the list and shows the
        // status layout.
        if (mClewAdapter!!.datas.size > 0){
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        } else {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    fun updateResultCount(count : Int) {
        binding?.txtResultCount?.text = String.format(getString(R.string.search_result_count, count))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page moves forward before the request; if the request fails, the view model moves it
        // back.
        mViewModel.page ++
        mViewModel.search(mSearchStr)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.search(mSearchStr)
    }

    /**
     * 执行搜索
     * @param text String
     */
    fun search(text : String){
        mSearchStr = text
        mViewModel.page = 1
        // If auto-refresh does not start, the query is run directly so it is not lost.
        if (binding?.smartRefreshLayout?.autoRefresh() != true) {
            mViewModel.search(text)
        }
        showSuccess()
    }

    fun showSuccess(){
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
