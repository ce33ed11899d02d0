/*
 * Shows a searchable, pull-to-refresh, paginated list of customers and hands the tapped one back
 * through EventBus. The view model holds the search words and page number: refresh, load-more, the
 * clear icon and the keyboard search action set them and then call query. The observed
 * customer-list LiveData drives the adapter and the empty view. When the loading LiveData turns
 * false, any running refresh or load-more animation is ended. Tapping an item posts a result event
 * tagged with the intent's "from" extra and closes the screen.
 */
package com.zl.module.common.functions.selector.customer

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.R
import com.zl.module.common.adapter.CustomerListAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityCustomerSelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus

class CustomerSelectorActivity : BaseActivity<ActivityCustomerSelectorBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Scoped to this activity by viewModels(), so search words, page and list survive a
     * configuration change.
     */
    internal val mViewModel: CustomerSelectorViewModel by viewModels()
    /**
     * Created on the first list emission in updateList and reused after that.
     */
    private var mAdapter: CustomerListAdapter? = null

    override fun onActDestory() {}
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_selector
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        binding?.topBar?.setCloseListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        binding?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)
        setClick(binding?.clearIcon)
        // Starts hidden because the field starts empty; the text watcher below shows it again once
        // text is typed.
        binding?.clearIcon?.visibility = View.GONE
        binding?.edtSearch?.addTextChangedListener(object : AppTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                super.onTextChanged(s, start, before, count)
                if (s.isNullOrEmpty()) {
                    binding?.clearIcon?.visibility = View.GONE
                } else {
                    binding?.clearIcon?.visibility = View.VISIBLE
                }
                // Typing only stores the words; nothing is queried until a search action, clear,
                // refresh or load-more happens.
                mViewModel.searchWords = s?.toString() ?: ""
            }
        })
        mViewModel.observeCustomerList().observe(this, object : Observer<List<CustomerListBean>> {
            override fun onChanged(datas: List<CustomerListBean>) {
                updateList(datas)
            }
        })
        mViewModel.observeLayoutLoading().observe(this, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                // Only whichever of refresh or load-more is running is finished, each after a 500
                // ms delay.
                if (!isLoading) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            }
        })
        // Starts the first load: autoRefresh fires onRefresh, which queries page 1.
        binding?.smartRefreshLayout?.autoRefresh()
    }

    private fun updateList(data: List<CustomerListBean>) {
        // The adapter keeps the first list instance it gets, and later emissions only call
        // notifyDataSetChanged. New data shows only if the view model changes that same list
        // object.
        if (mAdapter == null) {
            mAdapter = CustomerListAdapter(
                this, R.layout.item_customer_style_1, data
            )
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            // The divider is added only in this branch, so repeated emissions do not stack
            // decorations.
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(this, R.color.gray_e0),
                    30
                )
            )
            binding?.rcyList?.setAdapter(mAdapter)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        // Before the first emission the adapter is null, so the list stays visible and the empty
        // view stays hidden.
        if (mAdapter != null && mAdapter!!.getDatas() != null
            && mAdapter!!.getDatas().isEmpty()
        ) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
            binding?.txtDesc?.text = "客户列表为空"
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Clearing resets the words and goes back to page 1. It queries with no loading indicator,
        // and the empty callback leaves stopping to the loading observer.
        if (v?.id == R.id.clearIcon) {
            binding?.edtSearch?.setText("")
            mViewModel.searchWords = ""
            mViewModel.page = 1
            mViewModel.query { }
        }
    }

    private val mOnEditorActionListener: TextView.OnEditorActionListener =
        object : TextView.OnEditorActionListener {
            override fun onEditorAction(edt: TextView, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                        val words: String = binding?.edtSearch?.text.toString()
                        // A blank search shows a toast and consumes the action without querying.
                        if (words.isEmpty()) {
                            mViewModel.showToast("请输入搜索内容")
                            return true
                        }
                        KeyboardUtils.hideSoftInput(edt)
                        edt.clearFocus()
                        mViewModel.searchWords = words
                        mViewModel.page = 1
                        // The loading indicator is stopped in the query callback, so it stays up
                        // for the whole request.
                        startLoading()
                        mViewModel.query {
                            stopLoading()
                        }
                    }
                    else -> {}
                }
                // Every action is consumed, including unmatched ones, so the keyboard's default
                // handling never runs.
                return true
            }
        }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the query, so going from page 2 loads page 3.
        mViewModel.page++
        mViewModel.query { }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.query { }
    }

    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // Looks up the tapped row in the view model's current list by adapter position. The
            // posted "list" always holds exactly that one customer.
            val bean: CustomerListBean? = mViewModel.observeCustomerList().value?.get(position)
            EventBus.getDefault().post(
                BusEvent(
                    EventCode.CODE_CUSTOMER_SELECTOR_RESULT,
                    mapOf(
                        "from" to intent.getStringExtra("from"),
                        "list" to listOf(bean!!)
                    )
                )
            )
            finish()
        }

        // Returning true consumes long presses without doing anything.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }
}
