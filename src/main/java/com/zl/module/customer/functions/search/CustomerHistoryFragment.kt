/*
 * Runs a search-history panel that switches between two modes: with empty input it lists saved
 * history from CustomerHistoryViewModel, and with non-empty input it shows a title echoing the
 * input plus a fixed list of suggestion rows. History arrives through LiveData and goes into a
 * lazily built adapter. Clicks are not handled locally; each one is posted to EventBus for other
 * components to act on. setPageType has to be called before onActivityCreated, because that is
 * where the type is passed to the view model and the history is loaded.
 */
package com.zl.module.customer.functions.search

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
import com.zl.module.common.functions.search.SearchSuggestAdapter
import com.zl.module.common.model.SearchHistoryBean
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerFragmentHistoryBinding
import org.greenrobot.eventbus.EventBus

class CustomerHistoryFragment : BaseFragment<CustomerFragmentHistoryBinding>() {
    private val mViewModel by viewModels<CustomerHistoryViewModel>()
    /**
     * Built on the first LiveData emission in update; later emissions only call
     * notifyDataSetChanged, and the new list argument is not passed to it.
     */
    private var mAdapter: SearchHistoryAdapter? = null
    private var mSuggestAdapter: SearchSuggestAdapter? = null

    /**
     * 0：查重
     * 1：客户
     */
    private var pageType = 0

    override fun getLayoutId(): Int = R.layout.customer_fragment_history
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observableToastAndSnackbar(getViewModel())

        setClick(binding?.btnDelete, binding?.txtSuggestTitle)

        mViewModel.getHistoryList().observe(viewLifecycleOwner, object : Observer<MutableList<SearchHistoryBean>> {
            override fun onChanged(list: MutableList<SearchHistoryBean>) {
                update(list)
            }
        })

        // Loads this page type's history from the database, so pageType must already be set here.
        mViewModel.setType(pageType)
        // Starts in history mode; mAdapter is still null here, so the null-safe emptiness check is
        // false and the history title shows until update corrects it.
        onInputChange("")
    }

    /**
     * Calling this after onActivityCreated no longer changes which history is loaded, but still
     * changes the event code sent on item clicks.
     */
    fun setPageType(type: Int) {
        this.pageType = type
    }

    fun addHistory(text: String) {
        mViewModel.addHistory(text)
    }

    fun clearAllHistory() {
        mViewModel.clearAllHistory()
    }

    override fun onClick(v: View?) {
        val id: Int? = v?.id

        when (id) {
            R.id.btnDelete -> {
                mViewModel.clearAllHistory()
            }
            R.id.txtSuggestTitle -> {
                // Posts search type 0 before the search event that carries the current keywords,
                // so subscribers see the type change first.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 0))
                EventBus.getDefault().post(BusEvent(EventCode.CODE_SEARCH_HISTORY, keywords))
            }
        }
    }

    fun update(historyList: MutableList<SearchHistoryBean>) {
        if (mAdapter == null) {
            mAdapter = SearchHistoryAdapter(requireActivity(), R.layout.item_search_history, historyList).also {
                it.setOnItemClickListener(mOnItemClickListener)
                // The divider is added only when the adapter is created; adding it on every update
                // would stack decorations.
                binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
                binding?.rcyList?.adapter = it
            }
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // mAdapter is set in either branch, so the title row is hidden only when the adapter holds
        // no entries.
        if (mAdapter!!.datas.isEmpty()) {
            binding?.historyTitleLayout?.visibility = View.GONE
        } else {
            binding?.historyTitleLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * pageType 1 posts CODE_SEARCH_HISTORY and any other value posts CODE_DUPLICATE_SEARCH, each
     * with the clicked entry's text.
     */
    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if(pageType == 1) {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_SEARCH_HISTORY, mAdapter?.datas?.get(position)?.text))
                } else {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_DUPLICATE_SEARCH, mAdapter?.datas?.get(position)?.text))
                }
            }

            // Returning false leaves the long click unconsumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        }

    private val mOnSuggestItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Posts position + 1, so the first suggestion sends 1 and the fifth sends 5; the
                // title click sends 0. The event is sticky, so a subscriber that registers later
                // still receives the last one.
                EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, position + 1))
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        }

    /**
     * Holds the latest input, which the suggestion title click reads.
     */
    var keywords = ""
    fun onInputChange(input: String) {
        keywords = input

        // Empty input shows history and hides the suggestions and title; any other input does the
        // reverse.
        if(input.isEmpty()) {
            if(mAdapter?.datas?.isEmpty() == true) {
                binding?.historyTitleLayout?.visibility = View.GONE
            } else {
                binding?.historyTitleLayout?.visibility = View.VISIBLE
            }
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.rcySuggestList?.visibility = View.GONE
            binding?.txtSuggestTitle?.visibility = View.GONE
            binding?.txtSuggestTitle?.text = ""
        } else {
            binding?.historyTitleLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.GONE
            binding?.rcySuggestList?.visibility = View.VISIBLE
            binding?.txtSuggestTitle?.visibility = View.VISIBLE
            // Builds the title with the input wrapped in quotes and styled with the blue_2a
            // colour.
            binding?.txtSuggestTitle?.text = SpanUtils()
                .append("搜索“")
                .append(input)
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.blue_2a))
                .append("”")
                .create()
            updateSuggestAdapter(input)
        }
    }

    /**
     * Creates the suggestion adapter on the first non-empty input, reusing the history item
     * layout; after that only the keywords are updated.
     */
    private fun updateSuggestAdapter(keywords: String) {
        if(mSuggestAdapter == null) {
            mSuggestAdapter = SearchSuggestAdapter(requireContext(), R.layout.item_search_history, mSuggestList)
            mSuggestAdapter?.setOnItemClickListener(mOnSuggestItemClickListener)
            binding?.rcySuggestList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            binding?.rcySuggestList?.adapter = mSuggestAdapter
        }

        mSuggestAdapter!!.updateKeywords(keywords)
    }

    /**
     * Five fixed suggestion labels; each row's index plus one is the value posted when it is
     * clicked.
     */
    private val mSuggestList: MutableList<String> = mutableListOf(
        "客户名称包含：",
        "邮箱包含：",
        "社交账号包含：",
        "联系人名称包含：",
        "联系人电话包含："
    )
}
