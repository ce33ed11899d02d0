/*
 * Shows the product search history list and reports taps on an entry through EventBus. Once the
 * activity is created, the fragment observes the view model's history LiveData and then asks it to
 * load the stored records. Each emission goes to update, which builds the adapter on the first
 * call and only refreshes it after that. The host calls addHistory to record a search and
 * onInputChange to set keywords, and the delete button clears every entry through the view model.
 */
package com.zl.module.business.functions.product.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentProductHistoryBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.search.SearchHistoryAdapter
import com.zl.module.common.model.SearchHistoryBean
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus

class BusiProductSearchHistoryFragment : BaseFragment<BusiFragmentProductHistoryBinding>() {

    var keywords: String = ""

    private val mViewModel by viewModels<BusiProductSearchHistoryViewModel>()
    private var mAdapter: SearchHistoryAdapter? = null
    /**
     * The position indexes the adapter's own data list, so the posted text is the entry shown in
     * that row.
     */
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Event 46 carries the text of the clicked history entry
            EventBus.getDefault().post(BusEvent(EventCode.CODE_SEARCH_HISTORY, mAdapter?.datas?.get(position)?.text))
        }

        // Returning false leaves long presses unhandled.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }

    }

    override fun getLayoutId(): Int = R.layout.busi_fragment_product_history

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        setClick(binding?.btnDelete)
        mViewModel.historyList.observe(viewLifecycleOwner) {
            update(it)
        }
        // Resets keywords to empty each time the activity is created.
        onInputChange("")
        // Runs after the observer is registered, so the loaded list reaches update.
        mViewModel.queryHistories()
    }

    fun addHistory(text: String) {
        mViewModel.addHistory(text)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnDelete -> {
                mViewModel.clearAllHistory()
            }
        }
    }

    fun update(historyList: List<SearchHistoryBean>) {
        // Only the first emission builds the adapter and adds the divider; adding the divider
        // again on later calls would stack extra dividers.
        if (mAdapter == null) {
            mAdapter = SearchHistoryAdapter(requireActivity(), R.layout.item_search_history, historyList)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(
                    RecyclerViewItemLineDivider(
                            ContextCompat.getColor(requireContext(), R.color.gray_e0),
                            30))
            binding?.rcyList?.adapter = mAdapter
        } else {
            // The adapter keeps the list it was built with, so this refresh shows in-place changes
            // to that list.
            mAdapter?.notifyDataSetChanged()
        }
        // Hides the title row when there are no entries, for example right after clearAllHistory.
        if (mAdapter!!.datas.isEmpty()) {
            binding?.historyTitleLayout?.visibility = View.GONE
        } else {
            binding?.historyTitleLayout?.visibility = View.VISIBLE
        }
    }

    fun onInputChange(input: String) {
        this.keywords = input
    }
}
