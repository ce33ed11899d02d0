/*
 * Shows the mail search history and, once the user types, swaps it for a list of field-scoped
 * search suggestions, reporting each pick to other screens through EventBus. History rows come
 * from the ViewModel's historyList LiveData, which feeds update(). The host drives the rest by
 * calling onInputChange with the current query, and addHistory or clearAllHistory as searches
 * happen. setPageType must be called before onActivityCreated, because the page type is handed to
 * the ViewModel only there. Both adapters are built on first use and kept afterwards.
 */
package com.zl.module.mail.functions.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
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
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentHistoryBinding
import org.greenrobot.eventbus.EventBus

class MailHistoryFragment : BaseFragment<MailFragmentHistoryBinding>() {

    private val mViewModel by viewModels<MailHistoryViewModel>()
    private var mAdapter: SearchHistoryAdapter? = null
    private var mSuggestAdapter: SearchSuggestAdapter? = null

    private var pageType: Int = 0
    /**
     * Last text passed to onInputChange; a tap on the suggest title posts it as the search query.
     */
    var keywords = ""

    /**
     * Suggestion labels shown while typing; a tap on the item at position p posts search type p +
     * 1.
     */
    private val mSuggestList = mutableListOf(
        "主题包含：", "正文包含：", "附件名包含：", "收件人包含：", "发件人包含："
    )

    override fun getLayoutId(): Int {
        return R.layout.mail_fragment_history
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observableToastAndSnackbar(getViewModel())

        setClick(binding?.btnDelete, binding?.txtSuggestTitle)

        mViewModel.historyList.observe(viewLifecycleOwner) {
            update(it)
        }
        // Loads the history synchronously and sets the LiveData; the observer above receives it
        // once the view lifecycle has started.
        mViewModel.setType(pageType)

        // Starts in the empty-input state: history list shown, suggestions hidden.
        onInputChange("")
    }

    fun setPageType(type: Int) {
        pageType = type
    }

    fun addHistory(text: String) {
        mViewModel.addHistory(text)
    }

    fun clearAllHistory() {
        mViewModel.clearAllHistory()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDelete -> {
                mViewModel.clearAllHistory()
            }
            R.id.txtSuggestTitle -> {
                // Resets the search type to 0 first, then posts the typed keywords as the query.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, 0))
                EventBus.getDefault().post(BusEvent(EventCode.CODE_SEARCH_HISTORY, keywords))
            }
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Posts the tapped entry's text as the query; the position indexes the adapter's own
            // list.
            EventBus.getDefault()
                .post(BusEvent(EventCode.CODE_SEARCH_HISTORY, mAdapter?.datas?.get(position)?.text))
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    private val mOnSuggestItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Suggestion index is sent 1-based; 0 is used by the suggest title
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_UPDATE_SEARCH_TYPE, position + 1))
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    }

    /**
     * On the first call this builds the history adapter and its divider; later calls only refresh
     * it. The adapter keeps the list it was first given, and the ViewModel's add and clear change
     * that same list in place, so a refresh shows their results.
     */
    fun update(historyList: List<SearchHistoryBean>) {
        if (mAdapter == null) {
            mAdapter = SearchHistoryAdapter(requireActivity(), R.layout.item_search_history, historyList)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(requireContext(), R.color.gray_e0), 30
                )
            )
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // mAdapter was assigned above if it was null, so it is set here; the title row hides when
        // there is no history.
        if (mAdapter!!.datas.isEmpty()) {
            binding?.historyTitleLayout?.visibility = View.GONE
        } else {
            binding?.historyTitleLayout?.visibility = View.VISIBLE
        }
    }

    fun onInputChange(input: String) {
        keywords = input
        // Empty input shows the history. If update() hasn't run yet, mAdapter is null and the
        // check is not true, so the title row stays visible until update() sets it from the data.
        if (input.isEmpty()) {
            if (mAdapter?.datas?.isEmpty() == true) {
                binding?.historyTitleLayout?.visibility = View.GONE
            } else {
                binding?.historyTitleLayout?.visibility = View.VISIBLE
            }
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.rcySuggestList?.visibility = View.GONE
            binding?.txtSuggestTitle?.visibility = View.GONE
            binding?.txtSuggestTitle?.text = ""
        } else {
            // Any input hides the history and shows the suggestions, with a title that echoes the
            // query.
            binding?.historyTitleLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.GONE
            binding?.rcySuggestList?.visibility = View.VISIBLE
            binding?.txtSuggestTitle?.visibility = View.VISIBLE
            // Wraps the typed input in quotes after a fixed prefix; the colour is set right after
            // the input is appended.
            binding?.txtSuggestTitle?.text = SpanUtils().append("搜索“")
                .append(input).setForegroundColor(
                    ContextCompat.getColor(requireContext(), R.color.blue_2a)
                )
                .append("”").create()

            updateSuggestAdapter(input)
        }
    }

    /**
     * Creates the suggest adapter over mSuggestList only once, then passes the current keywords to
     * it on every call.
     */
    private fun updateSuggestAdapter(keywords: String) {
        if (mSuggestAdapter == null) {
            mSuggestAdapter = SearchSuggestAdapter(requireContext(), R.layout.item_search_history, mSuggestList)

            mSuggestAdapter?.setOnItemClickListener(mOnSuggestItemClickListener)
            binding?.rcySuggestList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(requireContext(), R.color.gray_e0), 30
                )
            )
            binding?.rcySuggestList?.adapter = mSuggestAdapter
        }

        mSuggestAdapter?.updateKeywords(keywords)
    }
}
