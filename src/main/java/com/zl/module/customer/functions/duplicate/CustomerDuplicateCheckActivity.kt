/*
 * Runs a customer duplicate-check search screen that swaps a history fragment and a result
 * fragment inside one container. A search starts either from an IME action on the search box or
 * from a CODE_DUPLICATE_SEARCH bus event. Both paths put in the keyword, hide the keyboard, switch
 * to the result fragment and call its search 100 ms later. changeToHistory and changeToResult
 * share the isHistoryNow flag and create their fragments lazily, while onAttachFragment stores any
 * fragment the manager attaches. The toolbar add button opens a cached dropdown menu that routes
 * to new-customer or card-scan screens.
 */
package com.zl.module.customer.functions.duplicate

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.dialog.MenuAdapter
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.MenuBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivityDuplicateCheckBinding
import com.zl.module.customer.functions.search.CustomerHistoryFragment
import com.zl.module.customer.functions.search.SearchResultFragment
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class CustomerDuplicateCheckActivity : BaseActivity<CustomerActivityDuplicateCheckBinding>() {

    /**
     * Starts true, yet the first changeToHistory still runs its transaction, because its early
     * return also needs the history fragment to be visible.
     */
    private var isHistoryNow = true

    val mViewModel: CustomerDuplicateCheckViewModel by viewModels()

    internal var historyFragment: CustomerHistoryFragment? = null

    internal var resultFragment: SearchResultFragment? = null

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.customer_activity_duplicate_check

    override fun enableEventBus(): Boolean = true

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        // This first switch also creates the history fragment, which the editor listener later
        // dereferences with !!.
        changeToHistory()

        binding?.toolbar?.setCloseListener(View.OnClickListener { finish() })
        binding?.toolbar?.addImageButton(R.drawable.selector_add_btn, View.OnClickListener {
            // The button stays selected while the menu is open; the dialog's dismiss listener
            // clears it again.
            it.isSelected = true
            showAddMenuDialog(binding?.toolbar!!)
        })

        // Switch back to the history list when the soft keyboard opens
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // The soft-input height must exceed 100, so small height changes are ignored, and the
            // swap happens only while the result list is showing.
            if (it > 100 && !isHistoryNow)
                changeToHistory()
        }

        binding?.searchLayout?.edtSearch?.setOnEditorActionListener(mOnEditorActionListener)
        setClick(binding?.searchLayout?.clearIcon)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clearIcon -> binding?.searchLayout?.edtSearch?.setText("")
        }
    }

    // 编辑框监听输入完毕事件
    private val mOnEditorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            val keyword: String = binding?.searchLayout?.edtSearch?.text.toString()
            if (keyword.isEmpty()) {
                mViewModel.showToast("请输入搜索内容")
                return@OnEditorActionListener true
            }

            // The keyword is recorded in history before the switch, while the history fragment
            // still exists from the initial changeToHistory.
            historyFragment!!.addHistory(keyword)
            KeyboardUtils.hideSoftInput(v)
            v.clearFocus()
            // changeToResult commits with commitNow, so resultFragment is non-null right after it;
            // the search then waits 100 ms in a lifecycle-bound coroutine before it runs.
            changeToResult()

            rxLifeScope.launch {
                delay(100)
                resultFragment!!.search(keyword)
            }
        }
        // Returns true for every action, so the editor consumes all IME actions, not only search,
        // done and go.
        true
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Any attached fragment of either type is stored in its field, so the check helpers reuse
        // it instead of building a second instance.
        if (fragment is CustomerHistoryFragment)
            historyFragment = fragment
        if (fragment is SearchResultFragment)
            resultFragment = fragment
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(msg: BusEvent) {
        when (msg.code) {
            EventCode.CODE_DUPLICATE_SEARCH -> {
                // A null payload becomes an empty string; any non-String payload makes this cast
                // throw.
                val keyWord = (msg.obj ?: "") as String
                binding?.searchLayout?.edtSearch?.setText(keyWord)
                binding?.searchLayout?.edtSearch?.clearFocus()
                KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
                changeToResult()
                rxLifeScope.launch {
                    delay(100)
                    resultFragment!!.search(keyWord)
                }
            }
        }
    }

    private fun changeToHistory() {
        checkHistoryNotNull()
        // Returns early only when history is both flagged and visible; otherwise it adds the
        // fragment once under the "history" tag, hides a visible result fragment, and commits
        // synchronously.
        if (isHistoryNow && historyFragment!!.isVisible)
            return

        val transaction = supportFragmentManager.beginTransaction()
        if (!historyFragment!!.isAdded) {
            transaction.add(R.id.container, historyFragment!!, "history")
        }

        if (resultFragment?.isVisible == true)
            transaction.hide(resultFragment!!)

        transaction.show(historyFragment!!).commitNow()

        isHistoryNow = true

        // After 100 ms the search box takes focus and the keyboard opens; the soft-input listener
        // then fires but does nothing, because isHistoryNow is already true.
        rxLifeScope.launch {
            delay(100)
            binding?.searchLayout?.edtSearch?.requestFocus()
            KeyboardUtils.showSoftInput(binding?.searchLayout?.edtSearch!!)
        }
    }

    private fun checkHistoryNotNull() {
        if (historyFragment == null)
            historyFragment = CustomerHistoryFragment()
    }

    internal fun changeToResult() {
        checkResultNotNull()
        // Mirrors changeToHistory: it skips the transaction only when results are already flagged
        // and visible.
        if (!isHistoryNow && resultFragment!!.isVisible)
            return

        val transaction = supportFragmentManager.beginTransaction()
        if (!resultFragment!!.isAdded) {
            transaction.add(R.id.container, resultFragment!!, "result")
        }

        if (historyFragment?.isVisible == true)
            transaction.hide(historyFragment!!)

        transaction.show(resultFragment!!).commitNow()

        // Unlike changeToHistory, this does not touch focus or the keyboard; both callers hide the
        // keyboard themselves.
        isHistoryNow = false
    }

    private fun checkResultNotNull() {
        if (resultFragment == null)
            resultFragment = SearchResultFragment()
    }

    /**
     * Unregisters the keyboard listener registered in afterSetContentView and clears both fragment
     * fields.
     */
    override fun onActDestory() {
        KeyboardUtils.unregisterSoftInputChangedListener(this.window)
        historyFragment = null
        resultFragment = null
    }

    // 顶部右边的按钮
    private var mAddMenuDialog: DropdownDialog? = null

    private fun showAddMenuDialog(v: View) {
        // The dialog and its adapter are built only on the first tap and reused on later taps.
        if (mAddMenuDialog == null) {
            mAddMenuDialog = DropdownDialog(this).apply {
                hideBg()
                customBg(R.drawable.shadow_bottom_left)
                // The width is two fifths of the app screen width, e.g. 432 px on a 1080 px
                // screen.
                setWidth(ScreenUtils.getAppScreenWidth() * 2 / 5)
                setPopupGravity(Gravity.END)
            }

            val list: List<MenuBean> = listOf(
                MenuBean(R.drawable.ic_black_menu_add, "新建客户"),
                MenuBean(R.drawable.ic_black_menu_scan, "扫描名片")
            )

            mAddMenuDialog?.setItemDivider(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(this, R.color.gray_e0),
                    16
                )
            )

            val adapter = MenuAdapter(this, R.layout.list_item_3, list)
            adapter.setOnItemClickListener(mOnAddMenuItemClickListener)
            mAddMenuDialog!!.setAdapter(adapter)
            mAddMenuDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    v.isSelected = false
                }
            })
        }
        // A tap while the menu is already showing does nothing.
        if (!mAddMenuDialog!!.isShowing) {
            // The popup sits at three fifths of the screen width (648 on a 1080 px screen), just
            // below the app bar plus the status bar.
            val x = ScreenUtils.getScreenWidth() * 3 / 5
            val y = binding?.appBar?.height!! + me.jessyan.autosize.utils.ScreenUtils.getStatusBarHeight()
            mAddMenuDialog!!.showPopupWindow(x, y)
        }
    }

    private val mOnAddMenuItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Item positions follow the order of the menu list: 0 opens the add-or-edit route with
            // type 1, 1 opens card scanning, and the menu is dismissed after any tap.
            when (position) {
                0 -> {
                    val bundle = Bundle().apply { putInt("type", 1) }
                    ARouterUtils.navigation("/customer/addOrEdit", bundle)
                }

                1 -> ARouterUtils.navigation("/customer/card_scan")
            }
            mAddMenuDialog?.dismiss()
        }

        override fun onItemLongClick(
            view: View,
            viewHolder: RecyclerView.ViewHolder,
            position: Int
        ): Boolean {
            // Long presses are consumed without any action.
            return true
        }
    }
}
