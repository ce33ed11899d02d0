/*
 * Runs a customer search screen that swaps one container between three fragments: search history,
 * search results and an empty-result view. Focus gain and the soft keyboard opening switch back to
 * history. A keyboard search action records the query, hides the keyboard, shows results and
 * searches a moment later. EventBus events switch to the empty view, run a given query, or re-run
 * the current text. Each change method first calls checkNotNull to create the fragments lazily,
 * and records the requested view in currentType.
 */
package com.zl.module.customer.functions.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.KeyboardUtils
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivitySearchBinding
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomerSearchActivity : BaseActivity<CustomerActivitySearchBinding>() {

    private val mViewModel: CustomerSearchViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getLayoutId() = R.layout.customer_activity_search

    /**
     * Only the keyboard listener reads this, to skip switching when history was already the last
     * requested view.
     */
    private var currentType = 0 // 0: 历史记录, 1: 搜索结果, 2: 空结果
    private var mHistoryFragment: CustomerHistoryFragment? = null
    private var mResultFragment: SearchResultFragment? = null
    private var mEmptyResultFragment: SearchResultEmptyFragment? = null


    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        // Besides showing history, this creates all three fragments, so the later non-null
        // assertions on them hold.
        changeToHistory()

        // Hidden until the watcher sees non-empty text.
        binding?.searchLayout?.clearIcon?.isVisible = false
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)
        //添加 焦点改变监听
        binding?.searchLayout?.edtSearch?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Tapping back into the box after a search returns to the history list.
                    changeToHistory()
                }
            }

        //添加输入框的键盘打开关闭监听
        KeyboardUtils.registerSoftInputChangedListener(this,
            { height ->
                if (height > 100) {
                    //如果键盘拉起, 则变更为 历史查询记录
                    if (currentType != 0) {
                        changeToHistory()
                    }
                }
            })
        //输入框点击键盘上的搜索键, 展示结果
        binding?.searchLayout?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)

        setClick(binding?.searchLayout?.clearIcon, binding?.btnCancel)
        // The focus listener is already set, so this calls changeToHistory, which returns early
        // because history is visible.
        binding?.searchLayout?.edtSearch?.requestFocus()
    }


    private var mOnEditorActionListener: TextView.OnEditorActionListener =
        object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only these three actions search, but true is returned for every action, so all
                // are consumed.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    var inputStr = binding?.searchLayout?.edtSearch?.text.toString()
                    if (inputStr.isEmpty()) {
                        mViewModel.showToast("请输入搜索内容")
                        return true
                    }
                    //添加历史查询记录框的数据
                    mHistoryFragment!!.addHistory(inputStr)


                    //收起键盘
                    KeyboardUtils.hideSoftInput(v)
                    v?.clearFocus()

                    //拉起搜索结果框
                    changeToResult()
                    // The search runs 100 ms after the synchronous switch rather than in the same
                    // call.
                    rxLifeScope.launch {
                        delay(100)
                        mResultFragment!!.search(inputStr)
                    }

                }
                return true
            }
        }

    /**
     * Main-thread, non-sticky handler, active because enableEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_SEARCH_EMPTY -> {
                changeToEmpty()
            }
            EventCode.CODE_SEARCH_HISTORY -> {
                // A null payload becomes an empty query; a non-String payload fails at the cast.
                // Unlike the keyboard action, this path does not add to history.
                var label = event.obj ?: ""
                val inputStr = label as String
                binding?.searchLayout?.edtSearch?.setText(inputStr)

                binding?.searchLayout?.edtSearch?.clearFocus()
                //收起键盘
                KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
                //隐藏历史搜索记录框
                changeToResult()

                rxLifeScope.launch {
                    delay(100)
                    mResultFragment!!.search(inputStr)
                }
            }
        }
    }

    /**
     * Sticky, so an event of this code posted before registration is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_UPDATE_SEARCH_TYPE -> {
                rxLifeScope.launch {
                    // After 200 ms the current text is read, recorded, and sent through the
                    // CODE_SEARCH_HISTORY path, which sets the same text, shows results and
                    // searches 100 ms later.
                    delay(200)
                    val inputStr = binding?.searchLayout?.edtSearch?.text.toString()
                    if (inputStr.isEmpty()) {
                        mViewModel.showToast("搜索内容为空")
                        return@launch
                    }
                    mHistoryFragment?.addHistory(inputStr)
                    onReceived(BusEvent(EventCode.CODE_SEARCH_HISTORY, inputStr))
                }
            }
        }
    }

    fun changeToHistory() {
        // Set before the early return, so it records the request even when nothing changes.
        currentType = 0
        checkNotNull()
        // isVisible is false for a fragment that is not added or is hidden, so those cases fall
        // through to the transaction.
        if (mHistoryFragment!!.isVisible) {
            return
        }

        val ft = supportFragmentManager.beginTransaction()
        if (!mHistoryFragment!!.isAdded) {
            ft.add(R.id.container, mHistoryFragment!!)
        }

        if (null != mResultFragment && mResultFragment!!.isVisible) {
            ft.hide(mResultFragment!!)
        }

        if (null != mEmptyResultFragment && mEmptyResultFragment!!.isVisible) {
            ft.hide(mEmptyResultFragment!!)
        }

        ft.show(mHistoryFragment!!)
        // commitNow applies the change at once, so the next isVisible check and any following
        // search see the new state.
        ft.commitNow()
    }

    fun changeToResult() {
        currentType = 1
        checkNotNull()
        if (mResultFragment!!.isVisible) {
            return
        }


        val ft = supportFragmentManager.beginTransaction()
        if (!mResultFragment!!.isAdded) {
            ft.add(R.id.container, mResultFragment!!, "result")
        }
        if (null != mHistoryFragment && mHistoryFragment!!.isVisible) {
            ft.hide(mHistoryFragment!!)
        }
        if (null != mEmptyResultFragment && mEmptyResultFragment!!.isVisible) {
            ft.hide(mEmptyResultFragment!!)
        }


        ft.show(mResultFragment!!).commitNow()

        // Read from the launching intent, defaulting to 1, and passed to the results fragment on
        // every switch, after the commit.
        val custOwner = intent.getIntExtra("custOwner", 1)
        mResultFragment!!.setCustOwner(custOwner)


    }

    fun changeToEmpty() {
        currentType = 2
        checkNotNull()
        if (mEmptyResultFragment!!.isVisible) {
            return
        }

        val ft = supportFragmentManager.beginTransaction()

        if (!mEmptyResultFragment!!.isAdded) {
            ft.add(R.id.container, mEmptyResultFragment!!, "result")
        }
        if (null != mHistoryFragment && mHistoryFragment!!.isVisible) {
            ft.hide(mHistoryFragment!!)
        }
        if (null != mResultFragment && mResultFragment!!.isVisible) {
            ft.hide(mResultFragment!!)
        }
        ft.show(mEmptyResultFragment!!).commitNow()
    }

    /**
     * Creates each missing fragment once; existing instances are kept, so a fragment's added or
     * hidden state carries over between switches.
     */
    fun checkNotNull() {
        if (mHistoryFragment == null) {
            mHistoryFragment = CustomerHistoryFragment().apply {
                setPageType(1)
            }
        }
        if (null == mResultFragment) {
            mResultFragment = SearchResultFragment(1)
        }

        if (null == mEmptyResultFragment) {
            mEmptyResultFragment = SearchResultEmptyFragment()
        }
    }

    private val watcher: AppTextWatcher = object : AppTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Both branches show the icon only for non-empty text.
            if (s.isNullOrEmpty()) {
                binding?.searchLayout?.clearIcon?.isGone = true
            } else {
                binding?.searchLayout?.clearIcon?.isVisible = !s.isEmpty()
            }

            // Every change, including clearing, is forwarded to history, with null sent as an
            // empty string.
            mHistoryFragment?.onInputChange(s?.toString() ?: "")
        }
    }

    /**
     * Removes the keyboard listener and text watcher registered in afterSetContentView.
     */
    override fun onActDestory() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding?.searchLayout?.edtSearch?.removeTextChangedListener(watcher)
    }

    override fun enableEventBus() = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clearIcon -> {
                // Clearing the text fires the watcher, which hides the icon and sends an empty
                // string to history.
                binding?.searchLayout?.edtSearch?.setText("")
            }
            R.id.btnCancel -> {
                finish()
            }

        }
    }
}
