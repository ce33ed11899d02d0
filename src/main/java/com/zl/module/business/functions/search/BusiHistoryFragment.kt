/*
 * Shows the saved search history as a list and reports taps on entries to other components through
 * EventBus. Once the view exists, the fragment starts watching the view model's history LiveData
 * and then requests the first load. Each new list then goes to update, which builds the adapter
 * only once and afterwards just refreshes it. addHistory and the delete button both pass their
 * changes to the view model, and the list reaches the screen again through the same observer.
 */
package com.zl.module.business.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentHistoryBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.search.SearchHistoryAdapter
import com.zl.module.common.model.SearchHistoryBean
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus

class BusiHistoryFragment : BaseFragment<BusiFragmentHistoryBinding>() {
    private val mViewModel: BusiHistoryViewModel by viewModels()

    private var mAdapter: SearchHistoryAdapter? = null

    private var mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(v: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Posts the tapped entry's text under CODE_SEARCH_HISTORY; the payload is null
                // when mAdapter has not been created yet.
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_SEARCH_HISTORY, mAdapter?.datas?.get(position)?.text))
            }

            // Returning false leaves long clicks unhandled.
            override fun onItemLongClick(v: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        }

    var keywords = ""
    override fun getLayoutId(): Int {
        return R.layout.busi_fragment_history
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        setClick(binding?.btnDelete)
        // Observing with viewLifecycleOwner ties updates to the fragment's view, so update never
        // runs after the view is destroyed.
        mViewModel.historyList.observe(viewLifecycleOwner, Observer { update(it) })
        // Resets keywords to empty before the first load.
        onInputChange("")
        // Loading here triggers the observer above, which makes the first call to update.
        mViewModel.queryHistories()
    }

    /**
     * Blank or duplicate text is dropped by the view model, so this call may change nothing.
     */
    fun addHistory(text: String) {
        mViewModel.addHistory(text)
    }

    /**
     * 处理控件的点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDelete -> mViewModel.clearAllHistory()
        }
    }

    /**
     * Only the first call uses historyList; later calls ignore it and just notify the existing
     * adapter.
     */
    fun update(historyList: List<SearchHistoryBean>) {
        if (mAdapter == null) {
            mAdapter = SearchHistoryAdapter(requireActivity(), R.layout.item_search_history, historyList)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            // The divider is added only when the adapter is created, so repeated updates never
            // stack several dividers.
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_e0
                    ), 30
                )
            )
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // The title row is hidden while the list is empty, for example right after
        // clearAllHistory.
        if (mAdapter!!.datas.isEmpty()) {
            binding?.historyTitleLayout?.visibility = View.GONE
        } else {
            binding?.historyTitleLayout?.visibility = View.VISIBLE
        }
    }

    fun onInputChange(input: String) {
        keywords = input
    }
}
