/*
 * Searches the reports of one template, whose "id" intent extra becomes the view model's
 * templateId, and shows matches in a paged list. An IME action on the search box stores the query,
 * calls reset and then search. Pull-to-refresh and load-more change the page number and search
 * again. The activity observes three LiveData streams from the view model: the loading flag stops
 * the refresh animations, the count fills the result label, and the list feeds the RecyclerView.
 * Tapping a row marks an unread report as read, then opens it read-only.
 */
package com.zl.module.report.functions.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ReportListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.report.adapter.ReportListAdapter
import com.zl.module.todo.R
import com.zl.module.todo.databinding.ReportActivitySearchBinding

class ResportSearchActivity : BaseActivity<ReportActivitySearchBinding>(), OnRefreshLoadMoreListener {

    private val mViewModel by viewModels<ReportSearchViewModel>()

    private var mAdapter: ReportListAdapter? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.report_activity_search
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        setClick(binding?.btnCancel, binding?.clearIcon)
        val templateId = intent.getStringExtra("id")
        mViewModel.templateId = templateId ?: ""
        binding?.clearIcon?.visibility = View.GONE
        binding?.edtSearch?.addTextChangedListener(watcher)
        binding?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)
        binding?.edtSearch?.requestFocus()
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mViewModel.observeLayoutLoading().observe(this, Observer {
            if (!it) {
                // Runs only when loading turns false, and finishes whichever animation is active
                // after a 500 ms delay.
                if (binding?.smartRefreshLayout?.isRefreshing!!) binding?.smartRefreshLayout?.finishRefresh(
                    500
                )
                if (binding?.smartRefreshLayout?.isLoading!!) binding?.smartRefreshLayout?.finishLoadMore(
                    500
                )
            }
        })
        mViewModel.observeCount().observe(this, Observer {
            binding?.txtResultCount?.visibility = View.VISIBLE
            binding?.txtResultCount?.text = "搜索结果${it}条"
        })

        mViewModel.observeList().observe(this, Observer {
            updateList(it)
        })
    }

    private fun updateList(beans: List<ReportListBean?>?) {
        if (mAdapter == null) {
            // The adapter is built once around the first emitted list. Later emissions only call
            // notifyDataSetChanged, so a new list instance from the view model would not reach the
            // adapter.
            mAdapter = ReportListAdapter(this, R.layout.report_item_list, beans as MutableList<ReportListBean?>?)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.layoutManager = LinearLayoutManager(this)
            binding?.rcyList?.adapter = mAdapter
        } else
            mAdapter?.notifyDataSetChanged()

        // The empty-state view appears only after a search has run. Before the first search, an
        // empty list still leaves the RecyclerView visible.
        if (mAdapter?.datas.isNullOrEmpty() && mViewModel.searched) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Looks up the tapped item by position in the view model's current list, which is
                // the same object the adapter was built with.
                val report = mViewModel.observeList().value?.get(position)
                report?.apply {
                    // A read value of 0 means unread. It is set to 1 here so the row redraws at
                    // once, and markAsRead sends the id on. Navigation happens whether or not the
                    // report was already read.
                    if (read == 0) {
                        read = 1
                        mAdapter?.notifyDataSetChanged()
                        mViewModel.markAsRead(id)
                    }
                    // Opens the report form with editable set to false. The record list is passed
                    // as a JSON string serialized with fastjson.
                    ARouterUtils.navigation(
                        "/todo/report_add", bundleOf(
                            "title" to reportTitle,
                            "id" to id,
                            "form" to dataJson,
                            "editable" to false,
                            "time" to createTime,
                            "receiverJson" to JSON.toJSONString(reportRecordList)
                        )
                    )
                }
            }

            // Returns true, so long presses are consumed and do nothing.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) =
                true
        }

    /**
     * Done, Search and Go all submit. The listener returns true for every action, so the editor
     * event is always consumed.
     */
    private val mOnEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_GO
        ) {
            val text = binding?.edtSearch?.text.toString()
            // Only a zero-length query is rejected. Whitespace such as "  " is not empty, so it is
            // still searched.
            if (text.isEmpty()) {
                mViewModel.showToast("请输入搜索内容")
            } else {
                KeyboardUtils.hideSoftInput(binding?.edtSearch!!)
                mViewModel.setSearchText(text)
                mViewModel.reset()
                mViewModel.search()
            }
        }
        return@OnEditorActionListener true
    }

    private val watcher = object : AppTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // The clear icon is shown only while the box holds text.
            if (s.isNullOrEmpty()) binding?.clearIcon?.visibility = View.GONE else binding?.clearIcon?.visibility =
                View.VISIBLE
        }
    }

    override fun onActDestory() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> finish()

            // Clearing the text fires the watcher, which hides the icon. It does not run a new
            // search.
            R.id.clearIcon -> binding?.edtSearch?.setText("")
        }
    }

    /**
     * Refresh hides the empty state and restarts from page 1 with the stored query.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding?.statusLayout?.visibility = View.GONE
        mViewModel.page = 1
        mViewModel.search()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load more asks for the next page, for example page 2 becomes 3, with the same query.
        mViewModel.page++
        mViewModel.search()
    }

}
