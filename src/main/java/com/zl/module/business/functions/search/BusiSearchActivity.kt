/*
 * Search screen that swaps a history fragment and a result fragment inside one container. Typing
 * updates the clear icon and forwards the text to the history fragment. Focusing the input or
 * opening the keyboard switches back to history. A search from the keyboard action or a bus event
 * saves the keyword, hides the keyboard, shows results, then calls search on the result fragment
 * after a short delay. checkNotNull must run before either switch so both fragment fields are set.
 */
package com.zl.module.business.functions.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.KeyboardUtils
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActivitySearchBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.utils.AppTextWatcher
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusiSearchActivity:BaseActivity<BusiActivitySearchBinding>() {

    private val mViewModel by viewModels<BusiSearchViewModel>()
    internal var mHistoryFragment: BusiHistoryFragment? = null
    internal var mResultFragment: SearchResultFragment? = null
    /**
     * Only the soft-keyboard listener reads this, to skip a switch when history is already the
     * current type.
     */
    private var currentType = 0 //0 显示历史记录 1显示搜索结果
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.busi_activity_search

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        // Runs first so mHistoryFragment is set before the editor action listener dereferences it
        // with !!.
        changeToHistory()

        binding?.searchLayout?.clearIcon?.visibility = View.GONE
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)
        binding?.searchLayout?.edtSearch?.hint="请输入商机名称、商机编号、客户名称..."
        binding?.searchLayout?.edtSearch?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                changeToHistory()
            }
        }

        //软键盘弹出时切换回历史记录
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 100) {
                if (currentType != 0) {
                    changeToHistory()
                }
            }
        }

        binding?.searchLayout?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)

        setClick(
            binding?.searchLayout?.clearIcon,
            binding?.btnCancel
        )

        // Focus fires the focus listener, whose changeToHistory returns early because history is
        // already visible.
        binding?.searchLayout?.edtSearch?.requestFocus()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.clearIcon -> {
                binding?.searchLayout?.edtSearch?.setText("")
            }

            R.id.btnCancel -> {
                finish()
            }
        }
    }

    @Subscribe(sticky = false,threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when(event.code){
            EventCode.CODE_SEARCH_HISTORY ->{
                // A null obj becomes an empty keyword; a non-String obj throws ClassCastException.
                val keyword = (event.obj ?: "") as String
                binding?.searchLayout?.edtSearch?.setText(keyword)
                binding?.searchLayout?.edtSearch?.clearFocus()
                // Throws if binding is null.
                KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
                changeToResult()

                //用于更新结果界面
                rxLifeScope.launch {
                    // The search runs 100 ms later, after commitNow has already attached and shown
                    // the result fragment.
                    delay(100)
                    mResultFragment!!.search(keyword)
                }
            }
        }
    }

    //粘性消息
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event: BusEvent) {
        when(event.code){
            EventCode.CODE_UPDATE_SEARCH_TYPE->{
                //延迟后以输入框内容执行搜索操作
                rxLifeScope.launch {
                    // A sticky event can arrive when the activity registers, so the input is read
                    // only after 200 ms.
                    delay(200)
                    //搜索的关键字
                    val keyword = binding?.searchLayout?.edtSearch?.text.toString()
                    if (keyword.isEmpty()) {
                        mViewModel.showToast("搜索内容为空")
                        return@launch
                    }
                    mHistoryFragment?.addHistory(keyword)
                    // Reuses the history-event path, so hiding the keyboard, switching and the
                    // delayed search happen the same way.
                    onReceived(BusEvent(EventCode.CODE_SEARCH_HISTORY, keyword))
                }
            }
        }
    }

    private val mOnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                //搜索的关键字
                val keyword = binding?.searchLayout?.edtSearch?.text.toString()
                if (keyword.isEmpty()) {
                    mViewModel.showToast("请输入搜索内容")
                    return@OnEditorActionListener true
                }
               // Non-null only because afterSetContentView already called changeToHistory.
               mHistoryFragment!!.addHistory(keyword)
                KeyboardUtils.hideSoftInput(v)
                v.clearFocus()
                changeToResult()

                //用于更新结果界面
                rxLifeScope.launch {
                    delay(100)
                    mResultFragment!!.search(keyword)
                }
            }
            // Returns true for every action, so other IME actions are also consumed without a
            // search.
            true
        }

    private val watcher:AppTextWatcher = object: AppTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // The clear icon shows only while there is text, e.g. "" hides it and "a" shows it.
            if (s == null || s.isEmpty()) {
                binding?.searchLayout?.clearIcon?.visibility = View.GONE
            } else {
                binding?.searchLayout?.clearIcon?.visibility = View.VISIBLE
            }

            // The history fragment gets "" when the text is null.
            mHistoryFragment?.onInputChange(s?.toString()?:"")
        }
    }

    fun changeToHistory() {
        currentType = 0
        checkNotNull()
        // isVisible is false when the fragment is not added or is hidden, so those cases go on to
        // the transaction.
        if (mHistoryFragment!!.isVisible) {
            //已经显示则不需要切换
            return
        }
        val fm: FragmentManager = supportFragmentManager
        val ft = fm.beginTransaction()
        //显示历史记录
        if (!mHistoryFragment!!.isAdded){
            ft.add(R.id.container,mHistoryFragment!!)
        }

        // Hides results only if they were added and are still shown.
        if (mResultFragment != null && mResultFragment!!.isAdded && !mResultFragment!!.isHidden) {//隐藏搜索结果界面
            ft.hide(mResultFragment!!)
        }
        ft.show(mHistoryFragment!!)
        // commitNow applies the change at once, so the next isVisible or isAdded check sees the
        // new state.
        ft.commitNow()
    }

    //显示搜索的结果
    internal fun changeToResult() {
        currentType = 1
        checkNotNull()
        if (mResultFragment!!.isVisible) {
            return
        }
        val fm: FragmentManager = supportFragmentManager
        val ft = fm.beginTransaction()
        //显示搜索结果
        if (!mResultFragment!!.isAdded){
            // The tag lets checkNotNull find this fragment again with findFragmentByTag. The
            // history fragment is added without a tag and is found by type.
            ft.add(R.id.container,mResultFragment!!,"result")
        }
            if (mHistoryFragment != null && mHistoryFragment!!.isVisible) {//隐藏历史记录状态
                ft.hide(mHistoryFragment!!)
            }
            ft.show(mResultFragment!!).commitNow()

    }

    /**
     * Reuses fragments the FragmentManager already holds, for example after the activity is
     * recreated, so duplicates are not added. New instances are created only when none is found.
     */
    fun checkNotNull() {
        if (null == mHistoryFragment) {
            //用于显示搜索历史
            mHistoryFragment = supportFragmentManager.fragments.filterIsInstance<BusiHistoryFragment>().firstOrNull()
                ?: BusiHistoryFragment()
        }
        if (null == mResultFragment) {
            //用于显示搜索结果
            mResultFragment = supportFragmentManager.findFragmentByTag("result") as? SearchResultFragment
                ?: SearchResultFragment()
        }
    }

    override fun onActDestory() {
        // Removes the keyboard listener and text watcher registered in afterSetContentView.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding?.searchLayout?.edtSearch?.removeTextChangedListener(watcher)
    }

    override fun enableEventBus(): Boolean = true
}
