/*
 * Hosts a search screen that swaps a history fragment and a result fragment inside one container,
 * driven by a single search box. Typing toggles the clear icon and passes the text to the history
 * fragment, while focusing the box or opening the keyboard switches back to history. A search
 * starts from a keyboard action, from a CODE_SEARCH_HISTORY bus event, or from a sticky
 * CODE_UPDATE_SEARCH_TYPE event that replays the box's current text. Each path hides the keyboard,
 * switches to results and calls search after a short delay. currentType records which fragment
 * should be on screen and gates the keyboard listener.
 */
package com.zl.module.clew.functions.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.KeyboardUtils
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewActivitySearchBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AppTextWatcher
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClewSearchActivity : BaseActivity<ClewActivitySearchBinding>() {

    private val mViewModelDelegate: ClewSearchViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return getMViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.clew_activity_search
    }

    /**
     * Both stay null until checkNotNull runs; the switch methods call it first and then
     * force-unwrap them.
     */
    private var mHistoryFragment: ClewHistoryFragment? = null
    private var mResultFragment: SearchResultFragment? = null

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        // Showing history first also creates or recovers both fragments through checkNotNull.
        changeToHistory()

        // Hidden at start because the box is empty; the watcher toggles it afterwards.
        binding?.searchLayout?.clearIcon?.visibility = View.GONE
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)
        binding?.searchLayout?.edtSearch?.setHint("线索名称/公司名称/联系人姓名/邮箱")
        binding?.searchLayout?.edtSearch?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                changeToHistory()
            }
        }

        // Soft keyboard opened while results are shown: go back to the history list
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            if (height > 100 && currentType != 0) {
                changeToHistory()
            }
        }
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

    fun changeToHistory() {
        currentType = 0
        checkNotNull()
        val instance = mHistoryFragment!!
        // Returns early when history is already visible, but only after currentType has been set,
        // so the flag still matches the request.
        if (instance.isVisible) {
            return
        }
        val fm = supportFragmentManager.beginTransaction()
        if (!instance.isAdded) {
            fm.add(R.id.container, instance)
        }
        mResultFragment?.let {
            if (it.isAdded && !it.isHidden) {
                fm.hide(it)
            }
        }
        fm.show(instance)
        // commitNow applies the transaction at once, so isAdded, isHidden and isVisible are
        // already up to date on the next switch.
        fm.commitNow()
    }

    private fun changeToResult() {
        currentType = 1
        checkNotNull()
        val instance = mResultFragment!!
        if (instance.isVisible) {
            return
        }
        val fm = supportFragmentManager.beginTransaction()
        if (!instance.isAdded) {
            // The "result" tag lets checkNotNull find this fragment again with findFragmentByTag.
            // History is added without a tag, so it is found by type instead.
            fm.add(R.id.container, instance, "result")
        }
        mHistoryFragment?.let {
            if (it.isVisible) {
                fm.hide(it)
            }
        }
        fm.show(instance).commitNow()
    }

    /**
     * Set to 0 for history and 1 for results; only the keyboard listener reads it.
     */
    private var currentType: Int = 0

    // Lazily creates both fragments
    fun checkNotNull() {
        if (mHistoryFragment == null) {
            // Reuses a fragment that the fragment manager already holds, for example after the
            // activity is recreated, instead of adding a second copy.
            mHistoryFragment = supportFragmentManager.fragments.filterIsInstance<ClewHistoryFragment>().firstOrNull()
                ?: ClewHistoryFragment()
        }
        if (mResultFragment == null) {
            mResultFragment = supportFragmentManager.findFragmentByTag("result") as? SearchResultFragment
                ?: SearchResultFragment()
        }
    }

    override fun onActDestory() {
        // Removes the keyboard listener and the text watcher that were registered in
        // afterSetContentView.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding?.searchLayout?.edtSearch?.removeTextChangedListener(watcher)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        // Puts the keyword in the box. Focus is cleared and the keyboard hidden before switching,
        // because the focus listener and the keyboard listener would otherwise switch back to
        // history.
        if (event.code == EventCode.CODE_SEARCH_HISTORY) {
            val txt = event.obj as String? ?: ""
            binding?.searchLayout?.edtSearch?.setText(txt)
            binding?.searchLayout?.edtSearch?.clearFocus()
            KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
            changeToResult()
            rxLifeScope.launch {
                delay(100)
                // The result fragment receives the same text that was placed in the box.
                mResultFragment!!.search(txt)
            }
        }
    }

    /**
     * Because the event is sticky, it is also delivered when the activity registers. The box text
     * is read after a 200 ms wait; if it is empty, a toast is shown and no search runs. Otherwise
     * the keyword is added to history and the search is routed through onReceived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
        if (event.code == EventCode.CODE_UPDATE_SEARCH_TYPE) {
            rxLifeScope.launch {
                delay(200)
                val keyWord = binding?.searchLayout?.edtSearch?.text.toString()
                if (keyWord.isEmpty()) {
                    getMViewModel().showToast("搜索内容为空")
                    return@launch
                }
                mHistoryFragment?.addHistory(keyWord)
                onReceived(BusEvent(EventCode.CODE_SEARCH_HISTORY, keyWord))
            }
        }
    }

    private val watcher = object : AppTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            if (s == null || s.isEmpty()) {
                binding?.searchLayout?.clearIcon?.visibility = View.GONE
            } else {
                binding?.searchLayout?.clearIcon?.visibility = View.VISIBLE
            }
            // A null CharSequence is passed on as an empty string.
            mHistoryFragment?.onInputChange(s?.toString() ?: "")
        }
    }

    /**
     * Only GO, SEARCH and DONE trigger a search. The listener returns true for every action, so
     * the editor's default handling never runs.
     */
    private var mOnEditorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_DONE) {
            val txt = binding?.searchLayout?.edtSearch?.text.toString()
            if (txt.isEmpty()) {
                getMViewModel().showToast("请输入搜索内容")
                return@OnEditorActionListener true
            }
            mHistoryFragment!!.addHistory(txt)
            KeyboardUtils.hideSoftInput(v)
            v.clearFocus()
            changeToResult()
            rxLifeScope.launch {
                delay(100)
                mResultFragment!!.search(txt)
            }
        }
        true
    }

    private fun getMViewModel(): ClewSearchViewModel {
        return mViewModelDelegate
    }

    override fun enableEventBus(): Boolean {
        return true
    }
}
