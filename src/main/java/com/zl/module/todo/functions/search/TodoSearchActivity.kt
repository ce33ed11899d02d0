package com.zl.module.todo.functions.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.todo.R
import com.zl.module.todo.adapter.TodoAdapter
import com.zl.module.todo.databinding.TodoActivitySearchBinding

class TodoSearchActivity : BaseActivity<TodoActivitySearchBinding>(), OnRefreshLoadMoreListener {
    var mTodoAdapter: TodoAdapter? = null
    /**
     * Stays false until a non-empty keyword is submitted, so an empty list shown before any search
     * displays the list area and not the empty-state view.
     */
    var searched: Boolean = false
    private val mViewModel: TodoSearchViewModel by viewModels()
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }
    override fun getLayoutId(): Int {
        return R.layout.todo_activity_search
    }
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        setClick(binding?.btnCancel, binding?.clearIcon)
        binding?.clearIcon?.visibility = View.GONE
        binding?.edtSearch?.addTextChangedListener(watcher)
        binding?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)
        binding?.edtSearch?.requestFocus()
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // When loading turns false, this ends whichever animation is running, refresh or
        // load-more, each after a 500 ms delay.
        mViewModel.observeLayoutLoading().observe(this, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                if (!isLoading && binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (!isLoading && binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        })
        mViewModel.mCountData.observe(this, object : Observer<Int?> {
            override fun onChanged(it: Int?) {
                // Shows the count emitted by the view model; it is not derived from the list size.
                binding?.txtResultCount?.text = "搜索结果（${it}）条"
            }
        })
        mViewModel.observeListData().observe(this, object : Observer<MutableList<TodoDetailBean>> {
            override fun onChanged(it: MutableList<TodoDetailBean>) {
                updateList(it)
            }
        }
        )
    }

    /**
     * The first call builds the adapter around this exact list instance. Later calls only notify,
     * so the adapter keeps the list it was built with and picks up only changes made to that same
     * object.
     */
    private fun updateList(it: MutableList<TodoDetailBean>) {
        if (mTodoAdapter == null) {
            mTodoAdapter = TodoAdapter(this, R.layout.todo_item_normal, it, { v: View?, position: Int? ->
                when (v?.id) {
                    R.id.imgMark -> {
                        if (position != null) {
                            val bean: TodoDetailBean? = mViewModel.observeListData().value?.get(position)
                            if (bean != null) {
                                // Items with a null or empty id are ignored for both the mark and
                                // finish actions.
                                if (bean.id.isNullOrEmpty()) {
                                } else {
                                    mViewModel.mark(bean.id!!)
                                }
                            }
                        }
                    }
                    R.id.imgCheck -> {
                        if (position != null) {
                            val bean: TodoDetailBean? = mViewModel.observeListData().value?.get(position)
                            if (bean != null) {
                                if (bean.id.isNullOrEmpty()) {
                                } else {
                                    mViewModel.finish(bean.id!!)
                                }
                            }
                        }
                    }
                }
            }
            )!!
            mTodoAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.layoutManager = LinearLayoutManager(this)
            binding?.rcyList?.adapter = mTodoAdapter
        } else {
            mTodoAdapter?.notifyDataSetChanged()
        }
        // The count label appears after a search, but it is first hidden again by each refresh.
        if (searched) {
            binding?.txtResultCount?.visibility = View.VISIBLE
        }
        // For example, an empty result after a search shows the status layout. An empty list
        // before any search keeps the list visible instead.
        if (mTodoAdapter?.datas.isNullOrEmpty() && searched) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        }
    }

    override fun onActDestory() {
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val id = mViewModel.observeListData().value?.get(position)
            ARouterUtils.navigation("/todo/add", bundleOf(Pair("id", id!!.id)))
        }

        override fun onItemLongClick(
            view: View?, holder: RecyclerView.ViewHolder?, position: Int
        ): Boolean {
            return true
        }
    }

    /**
     * Shows the clear icon only while the field has text.
     */
    private val watcher = object : AppTextWatcher() {
        override fun onTextChanged(
            s: CharSequence?, start: Int, before: Int, count: Int
        ) {
            super.onTextChanged(s, start, before, count)
            if (s.isNullOrEmpty()) {
                binding?.clearIcon?.visibility = View.GONE
            } else {
                binding?.clearIcon?.visibility = View.VISIBLE
            }
        }
    }

    private val mOnEditorActionListener = object : TextView.OnEditorActionListener {
        // Returns true in every case, so the editor never applies its default handling for any IME
        // action.
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            //监听虚拟键盘的事件
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO -> {
                    val keyword = binding?.edtSearch?.text.toString()
                    // An empty keyword only shows a toast; no search or refresh is started.
                    if (keyword.isEmpty()) {
                        mViewModel.showToast("请输入搜索内容")
                        return true
                    }
                    KeyboardUtils.hideSoftInput(binding?.edtSearch!!)
                    mViewModel.setSearchText(keyword)
                    // autoRefresh triggers onRefresh, which resets the page to 1 and runs the
                    // search with the keyword stored just above.
                    binding?.smartRefreshLayout?.autoRefresh()
                    searched = true
                }
            }
            return true
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> finish()
            // Clearing the text fires the watcher, which hides the clear icon again.
            R.id.clearIcon -> binding?.edtSearch?.setText("")
        }
    }

    /**
     * Hides the status and count views until the next list emission decides whether to show them.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        binding?.statusLayout?.visibility = View.GONE
        binding?.txtResultCount?.visibility = View.GONE
        mViewModel.page = 1
        mViewModel.search()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page by one per load-more, for example from 1 to 2, before searching with
        // the stored keyword.
        mViewModel.page = mViewModel.page + 1
        mViewModel.search()
    }


}
