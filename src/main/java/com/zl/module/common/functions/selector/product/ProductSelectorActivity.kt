/*
 * Shows a pageable, searchable product list and returns the user's picks through an EventBus post.
 * afterSetContentView reads the SelectorConfig extra, hands it to ProductSelectorViewModel,
 * observes count, list and loading state, then runs the first query. A search from the keyboard
 * sets mode 1 and the query text, then auto-refreshes, which resets paging to page 1. Clearing the
 * text sets mode 0 and reloads the original list. Item taps are forwarded to the view model, and
 * confirm checks the minimum count before posting the selection and finishing.
 */
package com.zl.module.common.functions.selector.product

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityProductSelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ProductBean
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus

class ProductSelectorActivity: BaseActivity<ActivityProductSelectorBinding>(), OnRefreshLoadMoreListener {

    private val mViewModel by viewModels<ProductSelectorViewModel>()
    private var mAdapter : ProductListAdapter? = null


    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.activity_product_selector

    override fun onActDestory() {}


    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.apply {
            setClick(btnBack, btnClear, btnConfirm)
        }
        binding?.btnClear?.visibility = View.GONE
        binding?.edtContent?.setOnFocusChangeListener { view, hasFocus ->
        }
        binding?.edtContent?.setOnEditorActionListener(mOnEditorActionListener)
        // 处理配置
        var mConfig : SelectorConfig? = null
        try {
            // A missing extra or one of another type makes this cast throw, which lands in the
            // catch that toasts and finishes.
            mConfig = intent.getSerializableExtra("config") as SelectorConfig
            mViewModel.setConfig(mConfig)
        } catch (e: Exception) {
            e.printStackTrace()
            mViewModel.showToast("未获取到选项配置")
            finish()
        }

        binding?.edtContent?.addTextChangedListener(watcher)
        mViewModel.observeCount().observe(this) {
            binding?.txtCount?.text = "搜索结果（${it}条）"
        }
        mViewModel.observeList().observe(this) {
            updateList(it)
        }
        // When loading turns false, whichever refresh or load-more indicator is active is closed
        // after a 500 ms delay.
        mViewModel.observeLayoutLoading().observe(this) {
            if (!it) {
                if (binding!!.smartRefreshLayout.isRefreshing) {
                    binding!!.smartRefreshLayout.finishRefresh(500)
                }
                if (binding!!.smartRefreshLayout.isLoading) {
                    binding!!.smartRefreshLayout.finishLoadMore(500)
                }
            }
        }
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mViewModel.query()
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnClear -> {
                binding?.edtContent?.setText("")
                exitSearchMode()
            }
            R.id.btnConfirm -> {
                val selectedList = mViewModel.getSelectedList()
                // The minimum falls back to 1 when the config or its minSelectedCount is null; for
                // example, a minimum of 2 with 1 item selected shows the snackbar and keeps the
                // screen open.
                if (selectedList.size < (mViewModel.getConfig()?.minSelectedCount ?: 1)) {
                    mViewModel.showSnackbar("您至少需要选择 ${mViewModel.getConfig()?.minSelectedCount ?: 1} 个")
                    return
                }
                val from = mViewModel.getConfig()?.from
                // The config's from value is posted alongside the selected list under the keys
                // "from" and "list".
                val map = mapOf(
                    "from" to from,
                    "list" to selectedList
                )
                val event = BusEvent(EventCode.CODE_PRODUCT_SELECTOR_RESULT, map)
                EventBus.getDefault().post(event)
                finish()
            }
        }
    }

    private fun updateList(list : List<ProductBean>) {
        // The adapter is built once, from the list object of the first emission; later emissions
        // only call notifyDataSetChanged, so the adapter keeps holding that first list reference.
        if (mAdapter == null) {
            mAdapter = ProductListAdapter(this, R.layout.item_product_select, list, true)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(this))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // 判断空
        updateEmpty()
        // 设置默认项
        setDefault()
    }

    /**
     * Set only after a non-empty list has been seen, so an empty first result lets the next update
     * try the defaults again.
     */
    var hasSetDefault = false

    private fun setDefault() {
        if (hasSetDefault) return
        if (mAdapter?.getDatas() != null && mAdapter?.getDatas()!!.isNotEmpty()) {
            mViewModel.getConfig()?.defaultSelected?.let {
                if (it.isNotEmpty()) {
                    // defaultSelected is a comma-separated string; for example, "a,b" becomes
                    // ["a", "b"] before being passed to setDefaultChecked.
                    val arr = it.split(",")
                    mViewModel.setDefaultChecked(arr)
                }
            }
            hasSetDefault = true
        }
    }

    private fun updateEmpty() {
        // With no adapter or no data, the status layout is shown in place of the list.
        if (mAdapter?.getDatas() == null || mAdapter!!.getDatas().isEmpty()) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }


    // 列表项点击事件
    private var mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Only the position is passed on; what a tap does to the selection is decided by the
            // view model's select.
            mViewModel.select(position)
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning true consumes the long press without doing anything else.
            return true
        }


    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts again from page 1.
        mViewModel.getParam().current = 1
        mViewModel.query()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more asks for the next page; for example, current 2 becomes 3 before the query.
        mViewModel.getParam().current = mViewModel.getParam().current + 1
        mViewModel.query()
    }

    /**
     * 切换到搜索模式
     */
    private fun enterSearchMode() {
        // Mode 1 is set before the query text is stored and the list is auto-refreshed in the
        // editor listener.
        mViewModel.mode = 1
    }


    /**
     * 退出搜索模式
     */
    private fun exitSearchMode() {
        mViewModel.mode = 0
        // Runs from both the clear button and the text watcher; because setText("") in the clear
        // handler empties the field, the watcher also calls this, so a clear runs it twice.
        mViewModel.loadOriginalList()
    }

    private val watcher = object : AppTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Empty text leaves search mode and hides the clear button; any text shows it.
            if (s.isNullOrEmpty()) {
                exitSearchMode()
                binding?.btnClear?.visibility = View.GONE
            } else {
                binding?.btnClear?.visibility = View.VISIBLE
            }
        }
    }
    private var mOnEditorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // 判断是否是“搜索”，“前往”，“完成”等键
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                val query = binding?.edtContent?.text.toString()
                // An empty query shows a toast and leaves the keyboard and the mode unchanged.
                if (query.isEmpty()) {
                    mViewModel.showToast("请输入搜索内容")
                    return true
                }
                // 隐藏输入法
                KeyboardUtils.hideSoftInput(v)
                // 清除输入框焦点
                v.clearFocus()
                enterSearchMode()
                mViewModel.getParam().query = query
                // autoRefresh leads to onRefresh, which sets page 1 and queries with the query
                // text stored just above.
                binding?.smartRefreshLayout?.autoRefresh()
            }
            return true
        }

    }
}
