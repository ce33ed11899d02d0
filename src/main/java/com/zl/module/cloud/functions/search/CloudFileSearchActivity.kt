/*
 * Hosts a file search screen that swaps one container between a search-history fragment and a
 * search-result fragment. Focus on the search box, the soft keyboard opening, or the clear icon
 * brings history back. The keyboard's go, search or done action, or a CODE_SEARCH_HISTORY bus
 * event, fills the text, hides the keyboard and shows results, then asks the result fragment to
 * search. Before each switch, checkNotNull finds or creates both fragments, and currentType
 * records which one was last requested.
 */
package com.zl.module.cloud.functions.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.KeyboardUtils
import com.zl.module.cloud.R
import com.zl.module.cloud.databinding.CloudActivityFileSearchBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AppTextWatcher
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 云盘搜索界面
 */
class CloudFileSearchActivity : BaseActivity<CloudActivityFileSearchBinding>() {

    private val mViewModel by viewModels<CloudFileListViewModel>()

    private var mHistoryFragment: CloudFileSearchHistoryFragment? = null
    private var mResultFragment: CloudFileResultFragment? = null

    /**
     * Read by the keyboard listener, so an opening keyboard only switches back when results were
     * last requested.
     */
    private var currentType = 0 //0:历史 1：搜索结果

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.cloud_activity_file_search
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        setClick(binding?.btnCancel, binding?.searchLayout?.clearIcon)
        binding?.searchLayout?.clearIcon?.visibility = View.GONE
        binding?.searchLayout?.edtSearch?.hint = "请输入文件名"
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)
        binding?.searchLayout?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)
        binding?.searchLayout?.edtSearch?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                changeToHistory()
            }
        }
        binding?.searchLayout?.edtSearch?.requestFocus()
        // A keyboard height above 100 is treated as the keyboard having opened.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 100) {//打开
                if (currentType != 0) {
                    changeToHistory()
                }
            }
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_SEARCH_HISTORY) {
            // A null obj becomes an empty string, which is still set and searched.
            val text = event.obj as String? ?: ""
            binding?.searchLayout?.edtSearch?.setText(text)
            binding?.searchLayout?.edtSearch?.clearFocus()
            KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
            changeToResult()
            // The search runs 100 ms after the switch, inside rxLifeScope; changeToResult has
            // already committed synchronously, so mResultFragment is set and added.
            rxLifeScope.launch {
                delay(100L)
                mResultFragment!!.search(text)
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
        binding?.searchLayout?.edtSearch?.removeTextChangedListener(watcher)
    }

    override fun onBackPressed() {
        // The result fragment gets the back press first, and the activity handles it only when
        // that fragment is absent or its onBackPressed returns true.
        if (mResultFragment == null || mResultFragment?.onBackPressed() == true) {
            super.onBackPressed()
        }
    }

    private val mOnEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            val searchTxt = binding?.searchLayout?.edtSearch?.text.toString()
            // Empty text only shows a toast and consumes the action, with no switch and no history
            // entry.
            if (searchTxt.isEmpty()) {
                mViewModel.showToast("请输入搜索内容")
                return@OnEditorActionListener true
            }
            // Relies on mHistoryFragment having been set by an earlier changeToHistory, for
            // example from the focus listener.
            mHistoryFragment!!.addHistory(searchTxt)
            KeyboardUtils.hideSoftInput(v!!)
            v.clearFocus()
            changeToResult()
            rxLifeScope.launch {
                delay(100L)
                mResultFragment!!.search(searchTxt)
            }
        }
        // Returns true for every action id, so actions other than go, search and done are consumed
        // as well.
        true
    }

    /**
     * Keeps the clear icon visible only while the box holds text.
     */
    private val watcher: TextWatcher = object : AppTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s?.isNotEmpty() == true) {
                binding?.searchLayout?.clearIcon?.visibility = View.VISIBLE
            } else {
                binding?.searchLayout?.clearIcon?.visibility = View.GONE
            }
        }
    }

    private fun changeToHistory() {
        currentType = 0
        checkNotNull()
        // currentType is updated even when this returns early because history is already visible.
        if (mHistoryFragment?.isVisible == true) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added only once, and later switches just hide and show it, so it keeps
        // its state.
        if (mHistoryFragment?.isAdded != true) {
            transaction.add(R.id.container, mHistoryFragment!!)
        }
        if (mResultFragment?.isAdded == true && mResultFragment?.isHidden == false) {
            transaction.hide(mResultFragment!!)
        }
        transaction.show(mHistoryFragment!!)
        // commitNow applies the transaction at once, so the isVisible and isAdded checks on the
        // next switch see the new state.
        transaction.commitNow()
    }

    private fun changeToResult() {
        currentType = 1
        checkNotNull()
        if (mResultFragment?.isVisible == true) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (mResultFragment?.isAdded != true) {
            // The "result" tag lets checkNotNull find this fragment again through
            // findFragmentByTag.
            transaction.add(R.id.container, mResultFragment!!, "result")
        }
        if (mHistoryFragment?.isVisible == true) {
            transaction.hide(mHistoryFragment!!)
        }
        transaction.show(mResultFragment!!).commitNow()
    }

    /**
     * Reuses fragments the FragmentManager already holds before creating new ones: history is
     * found by type and results by the "result" tag, so a recreated activity does not add
     * duplicates.
     */
    private fun checkNotNull() {
        if (mHistoryFragment == null) {
            mHistoryFragment = supportFragmentManager.fragments.filterIsInstance<CloudFileSearchHistoryFragment>().firstOrNull()
                ?: CloudFileSearchHistoryFragment()
        }
        if (mResultFragment == null) {
            mResultFragment = supportFragmentManager.findFragmentByTag("result") as? CloudFileResultFragment
                ?: CloudFileResultFragment()
        }
    }
}
