/*
 * Shows the stored order-search history as a list and reports the text of a tapped entry through
 * EventBus. OrderHistoryViewModel owns the list in LiveData, and the fragment observes it,
 * building or refreshing its adapter on each emission. Adds and clears go to the ViewModel, which
 * updates storage and re-posts the list. They can come from the delete button or from callers of
 * the public methods.
 */
package com.zl.module.order.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.search.SearchHistoryAdapter
import com.zl.module.common.model.SearchHistoryBean
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderFragmentHistoryBinding
import org.greenrobot.eventbus.EventBus

class OrderHistoryFragment : BaseFragment<OrderFragmentHistoryBinding>() {

    override fun getLayoutId(): Int = R.layout.order_fragment_history

    override fun getViewModel(): BaseViewModel = mViewModel

    private val mViewModel: OrderHistoryViewModel by viewModels<OrderHistoryViewModel>()
    /**
     * Tapping an entry posts CODE_SEARCH_HISTORY with that entry's text. The text is null if the
     * adapter has not been built yet.
     */
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            EventBus.getDefault().post(BusEvent(EventCode.CODE_SEARCH_HISTORY, mAdapter?.datas?.get(position)?.text))
        }
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = false
    }

    private var mAdapter: SearchHistoryAdapter? = null

    var keywords = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        setClick(binding?.btnDelete)
        // Every emission from the ViewModel goes through update, including the list that
        // queryHistories posts below.
        mViewModel.historyList.observe(viewLifecycleOwner, Observer<List<SearchHistoryBean?>?> { historyList: List<SearchHistoryBean?>? ->
            update(historyList!!) })
        onInputChange("")
        mViewModel.queryHistories()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnDelete -> { // 清空所有记录
                mViewModel.clearAllHistory()
            }
        }


    }

    fun addHistory(text: String) {
        mViewModel.addHistory(text)
    }

    fun clearAllHistory() {
        mViewModel.clearAllHistory()
    }

    /**
     * The adapter and divider are built only on the first call, so the decoration is added once.
     * Later calls only refresh the adapter, which keeps the list it was built with; the
     * ViewModel's add and clear mutate that list in place and then re-post it. The title row is
     * hidden whenever the adapter holds no entries.
     */
    fun update(historyList: List<SearchHistoryBean?>) {
        if (mAdapter == null) {
            mAdapter = SearchHistoryAdapter(requireActivity(), R.layout.item_search_history, historyList)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        if (mAdapter!!.datas.isEmpty()) {
            binding?.historyTitleLayout?.visibility = View.GONE
        } else {
            binding?.historyTitleLayout?.visibility = View.VISIBLE
        }
    }

    /** 用户输入改变  */
    fun onInputChange(input: String) {
        keywords = input
    }
}
