/*
 * Drives a mail search screen that swaps three fragments (search history, results and an
 * empty-result page) inside one container. Typing toggles the clear icon and passes the text to
 * the history fragment; a keyboard submit records the query, switches to the result page and runs
 * the search after a short delay. EventBus events drive the rest: an empty-search event shows the
 * empty page, a history event fills the input and runs that query, and a sticky type-update event
 * re-runs whatever is in the input. Each switch method calls checkNotNull first, so the fragments
 * are created lazily on first use.
 */
package com.zl.module.mail.functions.search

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
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivitySearchBinding
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailSearchActivity:BaseActivity<MailActivitySearchBinding>(){
    internal var mHistoryFragment:MailHistoryFragment?=null
    internal var mResultFragment:SearchResultFragment?=null
    private var mEmptyResultFragment:SearchResultEmptyFragment?=null

    /**
     * Which page was last chosen: 0 history, 1 result, 2 empty; the soft-input listener reads it
     * to return to history.
     */
    private var currentType=0
    /**
     * Returns true for every action, so the editor's default IME handling never runs, even for
     * action ids that are not handled here.
     */
    private val mOnEditorActionListener=object :TextView.OnEditorActionListener{
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId==EditorInfo.IME_ACTION_GO||
                actionId==EditorInfo.IME_ACTION_SEARCH||
                actionId==EditorInfo.IME_ACTION_DONE){

                val searchLayout = binding?.searchLayout
                val edtSearch = searchLayout?.edtSearch
                val searchContent = edtSearch?.text.toString()
                // A blank submit only shows a toast and leaves the current page as it is.
                if (searchContent.isEmpty()){
                    mViewModel.showToast("请输入搜索内容")
                    return true
                }

                // Forced non-null because changeToHistory, called in afterSetContentView, has
                // already created the fragment by the time a submit can arrive.
                mHistoryFragment!!.addHistory(searchContent)

                KeyboardUtils.hideSoftInput(v)
                v.clearFocus()
                // The switch comes before the search because changeToResult commits synchronously
                // and then sets the folder id, so the fragment is attached and configured when
                // search runs 100 ms later.
                changeToResult()
                rxLifeScope.launch {
                    delay(100)
                    mResultFragment!!.search(searchContent)
                }
            }

            return true
        }

    }

    private val watcher=object :AppTextWatcher(){
        // Runs on every edit, including setText("") from the clear icon and setText(query) from a
        // history event, so both of those also update the icon and the history fragment.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            if (s.isNullOrEmpty()){
                binding?.searchLayout?.clearIcon?.visibility= View.GONE
            }else{
                binding?.searchLayout?.clearIcon?.visibility= View.VISIBLE
            }

            // A null check is needed here because the watcher may fire before any fragment has
            // been created.
            if (mHistoryFragment != null) {
                mHistoryFragment!!.onInputChange(s?.toString() ?: "")
            }

        }
    }

    private val mViewModel by viewModels<MailSearchViewModel>()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_search
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        // Shows history first, which also creates all three fragments through checkNotNull.
        changeToHistory()

        binding?.searchLayout?.clearIcon?.visibility=View.GONE
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)

        // Focusing the input again, for example by tapping it after a search, brings the history
        // page back.
        binding?.searchLayout?.edtSearch?.onFocusChangeListener=object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    changeToHistory()
                }
            }
        }

        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener{
            override fun onSoftInputChanged(height: Int) {
                // A reported height above 100 is treated as the keyboard opening; it returns to
                // history only when another page is showing.
                if (height>100){
                    if (currentType!=0){
                        changeToHistory()
                    }
                }
            }
        })

        binding?.searchLayout?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)

        setClick(binding?.searchLayout?.clearIcon, binding?.btnCancel)

        // Focusing the input here also triggers the focus listener, which finds history already
        // visible and returns early.
        binding?.searchLayout?.edtSearch?.requestFocus()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.clearIcon->{
                val searchLayout = binding?.searchLayout
                val edtSearch = searchLayout?.edtSearch
                edtSearch?.setText("")

            }
            R.id.btnCancel->{
                finish()
            }
        }
    }

    /**
     * Non-sticky events are handled on the main thread, so the fragment transactions below run on
     * the UI thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event:BusEvent){
        when(event.code){
            EventCode.CODE_SEARCH_EMPTY->{
                changeToEmpty()
            }
            EventCode.CODE_SEARCH_HISTORY->{
                // A null payload becomes an empty query; the cast assumes any other payload is a
                // String.
                val obj = event.obj ?: ""
                val query = obj as String
                binding?.searchLayout?.edtSearch?.setText(query)
                //清除输入框的焦点
                binding?.searchLayout?.edtSearch?.clearFocus()
                //隐藏键盘
                KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
                changeToResult()
                rxLifeScope.launch {
                    delay(100)
                    android.util.Log.d("SearchViewModel", "mResultFragment 执行查询:$query")
                    mResultFragment!!.search(query)
                }
            }
        }
    }

    /**
     * Sticky, so a type-update posted before this activity registered is still delivered when it
     * subscribes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event:BusEvent){
        when(event.code){
            EventCode.CODE_UPDATE_SEARCH_TYPE->{
                //延时后按输入框内容执行搜索动作
                rxLifeScope.launch {
                    // The 200 ms wait lets the input settle before its text is read.
                    delay(200)
                    val searchContent = binding?.searchLayout?.edtSearch?.text.toString()
                    if (searchContent.isEmpty()){
                        mViewModel.showToast("搜索内容为空")
                        return@launch
                    }

                    mHistoryFragment?.addHistory(searchContent)

                    // Reuses the history-event path to fill the input, hide the keyboard, switch
                    // to results and search.
                    onReceived(BusEvent(EventCode.CODE_SEARCH_HISTORY, searchContent))
                }

            }
        }
    }

     /**
      * Like the other two switch methods, it adds its fragment on first use, hides whichever
      * sibling is visible, shows its own and commits synchronously; it returns early when its
      * fragment is already visible, after still updating currentType.
      */
     fun changeToHistory(){
        currentType=0
        checkNotNull()
        if (mHistoryFragment!!.isVisible){
            return
        }
        val trx = supportFragmentManager.beginTransaction()
        if (!mHistoryFragment!!.isAdded){
            trx.add(R.id.container, mHistoryFragment!!)
        }
        if (null!=mResultFragment){
            if (mResultFragment!!.isVisible){
                trx.hide(mResultFragment!!)
            }
        }
        if (null!=mEmptyResultFragment){
            if (mEmptyResultFragment!!.isVisible){
                trx.hide(mEmptyResultFragment!!)
            }
        }
        trx.show(mHistoryFragment!!)
        // commitNow applies the transaction at once, so isVisible and isAdded are accurate for the
        // next call.
        trx.commitNow()
    }

     fun changeToResult(){
        currentType=1
        checkNotNull()
        if (mResultFragment!!.isVisible){
            return
        }
        val trx = supportFragmentManager.beginTransaction()
        if (!mResultFragment!!.isAdded){
            trx.add(R.id.container, mResultFragment!!, "result")
        }
        if (null!=mHistoryFragment){
            if (mHistoryFragment!!.isVisible){
                trx.hide(mHistoryFragment!!)
            }
        }

        if (null!=mEmptyResultFragment){
            if (mEmptyResultFragment!!.isVisible){
                trx.hide(mEmptyResultFragment!!)
            }
        }
        trx.show(mResultFragment!!).commitNow()
        // Sets the folder id from the launch intent on every switch to results; this line is
        // skipped when the early return fires.
        mResultFragment!!.setFolderId(intent.getStringExtra("archiveFolderId"))
    }

    fun changeToEmpty(){
        currentType=2
        checkNotNull()
        if (mEmptyResultFragment!!.isVisible){
            return
        }
        val trx = supportFragmentManager.beginTransaction()
        if (!mEmptyResultFragment!!.isAdded){
            trx.add(R.id.container, mEmptyResultFragment!!, "result")
        }
        if (null!=mHistoryFragment){
            if (mHistoryFragment!!.isVisible){
                trx.hide(mHistoryFragment!!)
            }
        }

        if (null!=mResultFragment){
            if (mResultFragment!!.isVisible){
                trx.hide(mResultFragment!!)
            }
        }
        trx.show(mEmptyResultFragment!!).commitNow()
    }

    /**
     * Creates only the fragments that are still null, so repeated calls keep the same instances;
     * the result fragment takes its type from the launch intent, defaulting to 0.
     */
    fun checkNotNull(){
        if (mHistoryFragment==null){
            mHistoryFragment = MailHistoryFragment()
            mHistoryFragment?.setPageType(1)
        }

        if (mResultFragment==null){
            mResultFragment= SearchResultFragment(intent.getIntExtra("type",0))
        }

        if (mEmptyResultFragment==null){
            mEmptyResultFragment=SearchResultEmptyFragment()
        }
    }

    /**
     * Undoes the keyboard and text-watcher registrations made in afterSetContentView.
     */
    override fun onActDestory() {
        KeyboardUtils.unregisterSoftInputChangedListener(this.window)
        binding?.searchLayout?.edtSearch?.removeTextChangedListener(watcher)
        // The search type picked here (sticky event 53) served this screen only.
        EventBus.getDefault().getStickyEvent(BusEvent::class.java)?.takeIf { it.code == EventCode.CODE_UPDATE_SEARCH_TYPE }?.let {
            EventBus.getDefault().removeStickyEvent(it)
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

}
