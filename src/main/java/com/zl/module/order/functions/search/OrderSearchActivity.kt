/*
 * Runs the order search screen by swapping a history fragment and a result fragment inside one
 * container, driven by typing, keyboard actions, soft-keyboard height changes and EventBus events.
 * Every search path follows the same order: record the term in history, hide the keyboard, show
 * the result fragment, then call its search after a short delay. currentType tracks which fragment
 * was last requested, and checkNotNull must run before either fragment reference is dereferenced.
 */
package com.zl.module.order.functions.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.KeyboardUtils
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivitySearchBinding
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderSearchActivity : BaseActivity<OrderActivitySearchBinding>() {

    /**
     * Set lazily by checkNotNull, which reuses fragments the manager already holds before creating
     * new ones.
     */
    private var mHistoryFragment: OrderHistoryFragment? = null
    private var mResultFragment: SearchResultFragment? = null
    private val mViewModel: OrderSearchViewModel by viewModels()
    /**
     * 记录当前显示的View
     * 0：历史记录
     * 1：搜索结果
     */
    private var currentType = 0

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.order_activity_search
    }

    /**
     * changeToHistory runs before requestFocus, so the focus listener then finds history visible
     * and returns early.
     */
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(getViewModel())
        changeToHistory()

        // Hidden at start because the field is empty; the watcher toggles it afterwards.
        binding?.searchLayout?.clearIcon?.visibility = View.GONE
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)
        binding?.searchLayout?.edtSearch?.hint = "请输入订单名称/订单编号/客户名称"
        binding?.searchLayout?.edtSearch?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    changeToHistory()
                }
            }
        // A keyboard taller than 100 px counts as opened, and while results are showing this
        // returns to history. It is unregistered in onActDestory.
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (height > 100 && currentType != 0) {
                    changeToHistory()
                }
            }
        })

        binding?.searchLayout?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)
        setClick(binding?.searchLayout?.clearIcon, binding?.btnCancel)

        binding?.searchLayout?.edtSearch?.requestFocus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clearIcon -> {
                binding?.searchLayout?.edtSearch?.setText("")
            }
            R.id.btnCancel -> {
                finish()
            }
        }
    }

    //输入框输入监听
    private val watcher: AppTextWatcher = object : AppTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            if (s.isNullOrEmpty()) {
                binding?.searchLayout?.clearIcon?.visibility = View.GONE
            } else {
                binding?.searchLayout?.clearIcon?.visibility = View.VISIBLE
            }
            //监听输入的内容，提供记录
            mHistoryFragment?.onInputChange(s?.toString() ?: "")
        }
    }

    //输入框回车键监听
    private val mOnEditorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only these three actions start a search, but the method returns true for every
            // action, so all of them are consumed.
            if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
            ) {
                val searchContent = binding?.searchLayout?.edtSearch?.text.toString()
                if (searchContent.isEmpty()) {
                    mViewModel.showToast("请输入搜索内容")
                    return true
                }
                // The non-null assertion relies on afterSetContentView having already called
                // changeToHistory, which fills this reference.
                mHistoryFragment!!.addHistory(searchContent)
                KeyboardUtils.hideSoftInput(v!!)
                v!!.clearFocus()
                changeToResult()
                // The search runs 100 ms after the fragment switch rather than inside the same
                // call.
                rxLifeScope.launch {
                    delay(100)
                    mResultFragment!!.search(searchContent)
                }
            }
            return true
        }
    }

    // 46：按指定内容搜索
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        // setText fires the watcher, so the history fragment also receives this content. Clearing
        // focus does not switch views, because the focus listener reacts only to gaining focus.
        if (event.code == EventCode.CODE_SEARCH_HISTORY) {
            val searchContent = event.obj ?: ""
            val content = searchContent as String
            binding?.searchLayout?.edtSearch?.setText(content)
            binding?.searchLayout?.edtSearch?.clearFocus()
            KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)

            changeToResult()
            rxLifeScope.launch {
                delay(100)
                mResultFragment!!.search(content)
            }
        }
    }

    // 53：点击历史记录后按输入框内容搜索
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
        // After 200 ms the current field text is read, added to history and passed back through
        // onReceived. For example, with "A123" in the field, history records "A123" once, the
        // field is reset to it and the result fragment searches "A123".
        if (event.code == EventCode.CODE_UPDATE_SEARCH_TYPE) {
            rxLifeScope.launch {
                delay(200)
                val searchContent = binding?.searchLayout?.edtSearch?.text.toString() ?: ""
                if (searchContent.isEmpty()) {
                    mViewModel.showToast("搜索内容为空")
                    return@launch
                }
                mHistoryFragment?.addHistory(searchContent)
                onReceived(BusEvent(EventCode.CODE_SEARCH_HISTORY, searchContent))
            }
        }
    }

    /**
     * currentType is updated even when the early return skips the transaction.
     */
    fun changeToHistory() {
        currentType = 0
        checkNotNull()
        if (mHistoryFragment!!.isVisible) {
            return
        }
        // One transaction adds the fragment if needed, hides a shown result and shows history.
        // commitNow applies it synchronously, so later isVisible checks see the new state.
        val fm = supportFragmentManager.beginTransaction()
        if (!mHistoryFragment!!.isAdded) {
            fm.add(R.id.container, mHistoryFragment!!)
        }
        if (mResultFragment?.isAdded == true && mResultFragment?.isHidden == false) {
            fm.hide(mResultFragment!!)
        }
        fm.show(mHistoryFragment!!)
        fm.commitNow()
    }

    /**
     * Mirrors changeToHistory but adds the result fragment under the "result" tag, which
     * checkNotNull uses to find it again.
     */
    private fun changeToResult() {
        currentType = 1
        checkNotNull()
        if (mResultFragment!!.isVisible) {
            return
        }
        val fm = supportFragmentManager.beginTransaction()
        if (!mResultFragment!!.isAdded) {
            fm.add(R.id.container, mResultFragment!!, "result")
        }
        if (mHistoryFragment?.isVisible == true) {
            fm.hide(mHistoryFragment!!)
        }
        fm.show(mResultFragment!!).commitNow()
    }

    fun checkNotNull() {
        if (mHistoryFragment == null) {
            // The history fragment is found by type and the result fragment by tag. A newly
            // created instance is not added until a change method commits it.
            mHistoryFragment = supportFragmentManager.fragments.filterIsInstance<OrderHistoryFragment>().firstOrNull()
                ?: OrderHistoryFragment()
        }
        if (mResultFragment == null) {
            mResultFragment = supportFragmentManager.findFragmentByTag("result") as? SearchResultFragment
                ?: SearchResultFragment()
        }
    }

    /**
     * Undoes the keyboard listener and text watcher registered in afterSetContentView.
     */
    override fun onActDestory() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding?.searchLayout?.edtSearch?.removeTextChangedListener(watcher)
    }

}
