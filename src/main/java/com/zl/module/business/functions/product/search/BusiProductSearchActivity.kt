/*
 * Hosts a product search screen that swaps one container between a search-history fragment and a
 * result fragment. Typing, the clear icon, focus changes, the soft keyboard, editor actions and
 * history-pick bus events all route through changeToHistory or changeToResult. Both switchers call
 * checkNotNull first, so each fragment is either reused or created. Searches run on the result
 * fragment only after it has been shown. That search is launched in rxLifeScope after a short
 * delay.
 */
package com.zl.module.business.functions.product.search

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.KeyboardUtils
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActivityProductSearchBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AppTextWatcher
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusiProductSearchActivity : BaseActivity<BusiActivityProductSearchBinding>(){
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }
    override fun enableEventBus(): Boolean {
        return true
    }
    /**
     * Lazily created; getViewModel returns it, and observableToastAndSnackbar subscribes to it so
     * that showToast messages are displayed.
     */
    private val mViewModel by viewModels<BusiProductListViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.busi_activity_product_search
    }

    /**
     * Both stay null until checkNotNull fills them, and other calls dereference them with !!.
     */
    internal var mHistoryFragment: BusiProductSearchHistoryFragment? = null
    internal var mResultFragment: BusiProductResultFragment? = null

    /**
     * 0 while history is shown and 1 while results are shown; only the two switchers write it.
     */
    private var currentType = 0

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        setClick(binding?.btnCancel, binding?.searchLayout?.clearIcon)

        binding?.searchLayout?.clearIcon?.visibility = View.GONE
        binding?.searchLayout?.edtSearch?.hint = "请输入产品名称/编号/型号"
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)
        binding?.searchLayout?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)
        // Regaining focus, for example tapping the field after a search, brings history back.
        binding?.searchLayout?.edtSearch?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                changeToHistory()
            }
        }
        binding?.searchLayout?.edtSearch?.requestFocus()

        // The callback receives a value from KeyboardUtils; above 100 while results are showing,
        // the view switches back to history.
        KeyboardUtils.registerSoftInputChangedListener(this) { over ->
            if (over > 100) {
                if (currentType != 0)
                    changeToHistory()
            }
        }
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_SEARCH_HISTORY -> {
                // A null obj becomes an empty search; any non-String obj fails at the cast.
                var obj = event.obj ?: ""
                obj = obj as String
                binding?.searchLayout?.edtSearch?.setText(obj)
                binding?.searchLayout?.edtSearch?.clearFocus()
                KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
                changeToResult()
                rxLifeScope.launch {
                    delay(100)
                    // Runs after the 100 ms pause, once changeToResult has committed the result
                    // fragment.
                    mResultFragment!!.search(obj)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                finish()
            }
            R.id.clearIcon -> {
                binding?.searchLayout?.edtSearch?.setText("")
                changeToHistory()
            }
        }
    }

    override fun onActDestory() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding?.searchLayout?.edtSearch?.removeTextChangedListener(watcher);
    }


    private val mOnEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == 2 || actionId == 3 || actionId == 6) {
            var keyword: CharSequence? = binding?.searchLayout?.edtSearch?.getText()
            keyword = keyword.toString()
            if (keyword.isEmpty()) {
                mViewModel.showToast("请输入搜索内容")
                return@OnEditorActionListener true
            }
            // Throws if the history fragment has not been resolved yet, because of the !!.
            mHistoryFragment!!.addHistory(keyword)
            KeyboardUtils.hideSoftInput(v)
            v.clearFocus()

            changeToResult()
            rxLifeScope.launch {
                delay(100)
                mResultFragment!!.search(keyword)
            }
        }
        // Every action id is reported as handled, including ids that start no search.
        true
    }

    private val watcher = object : AppTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s != null && s.isNotEmpty())
                // The clear icon appears only while the field holds text, matching its GONE state
                // at setup.
                binding?.searchLayout?.clearIcon?.visibility = View.VISIBLE
            else
                binding?.searchLayout?.clearIcon?.visibility = View.GONE
        }
    }

    private fun changeToHistory() {
        currentType = 0
        checkNotNull()
        // An already visible history fragment needs no transaction.
        if (mHistoryFragment!!.isVisible)
            return
        val fm = supportFragmentManager.beginTransaction()
        if (!mHistoryFragment!!.isAdded)
            fm.add(R.id.container, mHistoryFragment!!)

        // The result fragment is hidden only if it is attached and not already hidden.
        if (mResultFragment != null && mResultFragment!!.isAdded && !mResultFragment!!.isHidden)
            fm.hide(mResultFragment!!)
        fm.show(mHistoryFragment!!)

        // commitNow applies the change at once, so the next isVisible or isAdded check sees it.
        fm.commitNow()
    }

    internal fun changeToResult() {
        currentType = 1
        checkNotNull()
        if (mResultFragment!!.isVisible)
            return
        val fm = supportFragmentManager.beginTransaction()
        if (!mResultFragment!!.isAdded)
            // The "result" tag is what checkNotNull uses to find this fragment again.
            fm.add(R.id.container, mResultFragment!!, "result")

        if (mHistoryFragment != null && mHistoryFragment!!.isVisible)
            fm.hide(mHistoryFragment!!)

        fm.show(mResultFragment!!).commitNow()
    }


    private fun checkNotNull() {
        if (mHistoryFragment == null)
            // The history fragment is found by its type and the result fragment by its tag; a new
            // instance is made only when none exists in the manager.
            mHistoryFragment = supportFragmentManager.fragments.filterIsInstance<BusiProductSearchHistoryFragment>().firstOrNull()
                ?: BusiProductSearchHistoryFragment()

        if (mResultFragment == null)
            mResultFragment = supportFragmentManager.findFragmentByTag("result") as? BusiProductResultFragment
                ?: BusiProductResultFragment()
    }
}
