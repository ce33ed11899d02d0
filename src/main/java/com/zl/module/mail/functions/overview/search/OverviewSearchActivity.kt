/*
 * A search screen that builds one of several search view models from the intent's integer "type"
 * extra and shows its paged results in a pull-to-refresh list. A keyboard submit hands the query
 * to the view model and calls autoRefresh, which goes through onRefresh to reset the page to 1 and
 * search; load-more moves to the next page. The view model sends loading state, a result count and
 * the data list back through observers. updateList then switches between a hidden, empty-status
 * and list layout from the adapter data and search text.
 */
package com.zl.module.mail.functions.overview.search

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityOverviewSearchBinding

class OverviewSearchActivity : BaseActivity<MailActivityOverviewSearchBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Created on the first getViewModel call and set to null in onActDestory; after that, every
     * safe call on it does nothing.
     */
    private var mViewModel: OverviewSearchViewModel? = null

    override fun getViewModel(): BaseViewModel {
        if(mViewModel == null){
            // A missing extra defaults to 0, which gives the mail search with mail type 0.
            val type = intent.getIntExtra("type", 0)
            // Values 0–1 select the mail search, 2–3 the customer search, 4–5 the opportunity
            // search and 6–9 the order search, each with its own sub-type; for example, 7 gives
            // setOrderType(1). Any other value throws.
            when(type){
                0 -> mViewModel = OverviewMailSearchViewModel().apply { setMailType(0) }
                1 -> mViewModel = OverviewMailSearchViewModel().apply { setMailType(1) }
                2 -> mViewModel = OverviewCustomerSearchViewModel().apply { setCustomerType(0) }
                3 -> mViewModel = OverviewCustomerSearchViewModel().apply { setCustomerType(1) }
                4 -> mViewModel = OverviewOpportunitySearchViewModel().apply { setOpportunityType(0) }
                5 -> mViewModel = OverviewOpportunitySearchViewModel().apply { setOpportunityType(1) }
                6 -> mViewModel = OverviewOrderSearchViewModel().apply { setOrderType(0) }
                7 -> mViewModel = OverviewOrderSearchViewModel().apply { setOrderType(1) }
                8 -> mViewModel = OverviewOrderSearchViewModel().apply { setOrderType(2) }
                9 -> mViewModel = OverviewOrderSearchViewModel().apply { setOrderType(3) }
                else -> throw NullPointerException("type:${type} 的类型不支持")
            }
        }
        return mViewModel!!
    }

    override fun getLayoutId() = R.layout.mail_activity_overview_search

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        // If the view model reports that it could not read the intent, its message is shown in a
        // snackbar.
        mViewModel?.dealIntent(intent, { success, msg ->
            if(!success) getViewModel().showSnackbar(msg)
        })

        setClick(binding?.btnCancel, binding?.clearIcon)

        binding?.edtSearch?.hint = mViewModel?.getHint()
        binding?.edtSearch?.run {
            setOnEditorActionListener(mOnEditorActionListener)
            addTextChangedListener(watcher)
        }

        // Keyboard hidden: drop focus from the search field
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // The listener reports the soft-input height, and a height of 100 or less counts as
            // the keyboard being closed.
            if(it <= 100) {
                binding?.edtSearch?.clearFocus()
            }
        }

        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        mViewModel?.observeLayoutLoading()?.observe(this, Observer<Boolean>{
            // Once loading stops, the refresh or load-more animation that is running is closed
            // after a 500 ms delay.
            if(!it){
                if(binding?.smartRefreshLayout?.isRefreshing!!){
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if(binding?.smartRefreshLayout?.isLoading!!){
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        })

        mViewModel?.observeCount()?.observe(this, Observer<Int>{ count ->
            binding?.txtCount?.run {
                // When the view model gives no template, a default with a %d placeholder is used,
                // so a count of 12 fills in 12.
                val template = mViewModel?.getCountTemplate()?: "共%d条数据"
                val result = String.format(template, count)
                text = result
            }
        })

        mViewModel?.observeData()?.observe(this, Observer<List<Any>>{ list ->
            updateList(list)
        })

        // All three result views stay hidden until the first data list arrives.
        binding?.txtCount?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.GONE
        binding?.rcyList?.visibility = View.GONE
    }

    private fun updateList(list: List<*>) {
        // The first call adds the divider and attaches the view model's adapter. Later calls only
        // tell the attached adapter that its data changed.
        if(binding?.rcyList?.adapter == null) {
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(this, R.color.gray_e0),
                    30
                )
            )
            // The click listener is set on the adapter before the adapter is attached to the list.
            mViewModel?.getAdapter(this)?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.adapter = mViewModel?.getAdapter(this)
        } else {
            binding?.rcyList?.adapter!!.notifyDataSetChanged()
        }

        binding?.txtCount?.visibility = View.VISIBLE
        // Three states are possible. No data and no search text hides everything, as nothing has
        // been searched. No data with search text shows the empty-status layout. Any data shows
        // the list. The count is visible except in the first state.
        if(mViewModel?.getAdapter(this)?.datas?.isEmpty() == true){
            if(mViewModel?.searchText?.isEmpty() == true){
                binding?.txtCount?.visibility = View.GONE
                binding?.statusLayout?.visibility = View.GONE
                binding?.rcyList?.visibility = View.GONE
            } else {
                binding?.statusLayout?.visibility = View.VISIBLE
                binding?.rcyList?.visibility = View.GONE
            }
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener{

        override fun onItemClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ) {
            // Passes only the position and this activity, and the view model decides what to open.
            mViewModel?.onItemClick(position, this@OverviewSearchActivity)
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returns true, so long clicks are consumed and do nothing more.
            return true
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load more asks for the next page; refresh and a new search reset to the first page.
        mViewModel?.page = mViewModel?.page!!.plus(1)
        mViewModel?.doSearch()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel?.page = 1
        mViewModel?.doSearch()
    }

    private val watcher = object : AppTextWatcher(){
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // The clear icon is shown only while the field has text.
            if(null != s && s.isNotEmpty()){
                binding?.clearIcon?.visibility = View.VISIBLE
            } else {
                binding?.clearIcon?.visibility = View.GONE
            }
        }
    }

    private val mOnEditorActionListener = TextView.OnEditorActionListener {
            view, actionId, _ ->

        if(actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_DONE
        ){
            val searchComment = binding?.edtSearch?.text.toString()
            // An empty query shows a toast and consumes the action without starting a search.
            if(searchComment.isEmpty()){
                mViewModel?.showToast("请输入搜索内容")
                return@OnEditorActionListener true
            }

            mViewModel?.page = 0
            // The query goes to the view model before autoRefresh, so the search started by the
            // refresh can use it; onRefresh then sets the page to 1.
            mViewModel?.setSearchContent(searchComment)

            binding?.smartRefreshLayout?.autoRefresh()

            KeyboardUtils.hideSoftInput(view)
            view.clearFocus()
        }
        // Every editor action is consumed, including ones that are not a submit.
        true
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Clearing the text fires the watcher, which hides the clear icon.
            R.id.clearIcon -> binding?.edtSearch?.setText("")
            R.id.btnCancel -> finish()
        }
    }

    /**
     * Drops the view model, the soft-input listener and the editor listener when the activity is
     * destroyed.
     */
    override fun onActDestory() {
        mViewModel = null
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding?.edtSearch?.setOnEditorActionListener(null)
    }

}
