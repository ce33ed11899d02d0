/*
 * Shows paged product search results in a list with pull-to-refresh and load-more, driven by
 * BusiProductResultViewModel. search(text) stores the query and starts a refresh; onRefresh resets
 * to page 1 and onLoadMore moves to the next page, and both call the view model's search with the
 * stored query. onActivityCreated observes the view model's loading, count and list LiveData. When
 * loading turns false, any active gesture is finished, and a count change updates the label. Each
 * list change either builds the adapter once or refreshes it. Tapping a row opens the product
 * detail route with that row's id.
 */
package com.zl.module.business.functions.product.search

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
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentProductResultBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ProductBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider

class BusiProductResultFragment : BaseFragment<BusiFragmentProductResultBinding>(), OnRefreshLoadMoreListener{
    private val mViewModel by viewModels<BusiProductResultViewModel>()
    private var mClewAdapter: BusiProductListAdapter? = null
    /**
     * Looks up the tapped row by position in the view model's current list; if that list is null,
     * the route still opens with a null id.
     */
    private var itemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener{
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val list = mViewModel.observeList().value
            val clew: ProductBean? = list?.get(position)
            ARouterUtils.navigation("/busi/product_detail", bundleOf("id" to clew?.id))
        }

        // Returning true consumes the long press, so nothing else handles it.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }

    /**
     * Last query passed to search(); refresh and load-more reuse it so every page requests the
     * same text.
     */
    private var mSearchStr = ""

    override fun getLayoutId(): Int {
        return R.layout.busi_fragment_product_result
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model sets loading to false after success, failure or an empty query, so this
        // observer is what ends the pull gesture; the !! calls throw if the binding is gone.
        mViewModel.observeLayoutLoading().observe(this.viewLifecycleOwner, object : Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                if (!b){
                    // Only the gesture that is running is finished, each with a 500 ms delay.
                    if (binding?.smartRefreshLayout?.isRefreshing!!){
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!){
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })

        mViewModel.observeCount().observe(this.viewLifecycleOwner, object : Observer<Int>{
            override fun onChanged(integer: Int) {
                updateResultCount(integer)
            }

        })
        mViewModel.observeList().observe(this.viewLifecycleOwner, object : Observer<List<ProductBean>>{
            override fun onChanged(list: List<ProductBean>?) {
                updateList(list)
            }

        })

        //刷新加载事件
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun updateList(list: List<ProductBean>?){
        if (mClewAdapter == null)
        {
            // The first list update creates the adapter; list!! relies on the view model starting
            // with a non-null empty list.
            mClewAdapter = BusiProductListAdapter(requireContext(), R.layout.busi_item_product, list!!)
            mClewAdapter!!.setOnItemClickListener(itemClickListener)
            //添加自定义分隔线
            val divider = ContextCompat.getColor(requireContext(), R.color.gray_e0)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(divider, 30))
            // The adapter receives the query held in the view model's params, which search() sets
            // before each request.
            mClewAdapter?.setKeywords(mViewModel.getParams().query)
            binding?.rcyList?.adapter = mClewAdapter
        }
        else{
            // Later updates only refresh the keywords and redraw, because dealResult changes the
            // same list in place and republishes it.
            mClewAdapter?.setKeywords(mViewModel.getParams().query)
            mClewAdapter?.notifyDataSetChanged()
        }

        // Runs on every list update, but adds a divider decoration only when none is already
        // attached.
        if (binding?.rcyList?.itemDecorationCount == 0) {
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
        }

        //根据集合长度切换列表与空布局的显示
        if (mClewAdapter!!.datas.size > 0)
        {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
        else
        {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    /**
     * 更新结果数
     */
    fun updateResultCount(count:Int) {
        // getString already fills the count into the resource text, and the outer String.format is
        // called with no further arguments.
        binding?.txtResultCount?.text = String.format(
            getString(
                R.string.search_result_count,
                count
            )
        )
    }

    /**
     * Advances the page before searching; for example, 2 becomes 3, and if that request fails the
     * view model steps back to 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.setPage(mViewModel.getPage()+1)
        mViewModel.search(mSearchStr)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.setPage(1)
        mViewModel.search(mSearchStr)
    }

    fun search(text:String){
        mSearchStr = text
        // autoRefresh triggers onRefresh, which resets the page and searches; the search runs here
        // directly only when autoRefresh does not start.
        if (binding?.smartRefreshLayout?.autoRefresh() != true) {
            mViewModel.setPage(1)
            mViewModel.search(text)
        }
        // The list is made visible right away; updateList switches to the status layout later if
        // the results are empty.
        showSuccess()
    }

    fun showSuccess(){
        binding?.txtResultCount?.visibility = View.VISIBLE
        binding?.rcyList?.visibility = View.VISIBLE
        binding?.statusLayout?.visibility = View.GONE
    }

    fun showEmpty(){
        binding?.txtResultCount?.visibility = View.GONE
        binding?.rcyList?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.VISIBLE
    }

}
