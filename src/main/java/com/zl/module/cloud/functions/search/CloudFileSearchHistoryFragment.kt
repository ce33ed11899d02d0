/*
 * Shows the cloud-file search history and relays taps on entries to other screens through
 * EventBus. When the activity is created, it subscribes to the view model's history LiveData and
 * then asks the view model to load the stored histories. Each emission goes through update, which
 * builds the adapter and divider once and afterwards only refreshes it. The delete button clears
 * all history through the view model, and callers add entries through addHistory. The title layout
 * is hidden whenever the adapter's data is empty.
 */
package com.zl.module.cloud.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.cloud.R
import com.zl.module.cloud.databinding.CloudFragmentSearchHistoryBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.search.SearchHistoryAdapter
import com.zl.module.common.model.SearchHistoryBean
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus

class CloudFileSearchHistoryFragment : BaseFragment<CloudFragmentSearchHistoryBinding>() {

    private val mViewModel: CloudFileSearchHistoryViewModel by viewModels()
    private var mAdapter: SearchHistoryAdapter? = null

    override fun getLayoutId(): Int = R.layout.cloud_fragment_search_history

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        setClick(binding?.btnDelete)
        // The observer is registered before queryHistories runs, so the loaded list reaches
        // update.
        mViewModel.historyList.observe(viewLifecycleOwner, Observer {
            update(it)
        })
        onInputChange("")
        mViewModel.queryHistories()
    }

    fun addHistory(text: String) {
        mViewModel.addHistory(text)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDelete -> mViewModel.clearAllHistory()
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        // pos indexes the adapter's current datas, and the posted text is null if the adapter has
        // not been built yet.
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, pos: Int) {
            // Event 46 carries the clicked history text
            EventBus.getDefault().post(
                BusEvent(
                    EventCode.CODE_SEARCH_HISTORY, mAdapter?.datas?.get(pos)?.text
                )
            )
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, pos: Int): Boolean {
            return false
        }
    }

    fun update(historyList: List<SearchHistoryBean>) {
        if (mAdapter == null) {
            // The adapter is built only on the first emission, and the divider is added here so
            // that repeated updates do not stack extra decorations.
            mAdapter = SearchHistoryAdapter(requireActivity(), R.layout.item_search_history, historyList)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcyList?.adapter = mAdapter
        } else {
            // Later emissions only notify the adapter. The view model reposts the same mutable
            // list instance it edited, and the new list is not handed over here.
            mAdapter?.notifyDataSetChanged()
        }
        // The !! holds because the branch above has always assigned mAdapter by this point.
        if (mAdapter!!.datas.isEmpty()) {
            binding?.historyTitleLayout?.visibility = View.GONE
        } else {
            binding?.historyTitleLayout?.visibility = View.VISIBLE
        }
    }

    var keywords = ""

    fun onInputChange(input: String) {
        keywords = input
    }
}
