/*
 * Shows a pickable list of company users from CustomerShareViewModel and returns the chosen ones
 * to the screen that opened it. Pull-to-refresh (also fired once at start) calls queryUsers; the
 * observed list goes through updateList into CustomerShareAdapter, and row taps go through
 * mItemClickListener, which flips isSelected on items of mOriginalListLiveData and keeps the view
 * model's selectedList in step. Typing in the search field goes through watcher to doSearch or
 * showAll, and the letter index bar jumps through mGroupIndexMap. isNormal switches the screen
 * between normal and search mode, and the confirm button posts selectedList on EventBus and
 * finishes.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.widget.IMyCustomIndexCallback
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.adapter.CustomerShareAdapter
import com.zl.module.customer.databinding.CustomerActivityShareBinding
import org.greenrobot.eventbus.EventBus

class CustomerShareActivity : BaseActivity<CustomerActivityShareBinding>(), OnRefreshListener {
        private val mViewModel: CustomerShareViewModel by viewModels()
        private var mAdapter: CustomerShareAdapter? = null
        override fun getViewModel(): BaseViewModel = mViewModel

        override fun getLayoutId(): Int = R.layout.customer_activity_share

        /**
         * Selection limit taken from the "max" extra, read in afterSetContentView; -1 means no
         * limit and a missing extra gives 1.
         */
        var max = 1
        override fun afterSetContentView(savedInstanceState: Bundle?) {
                super.afterSetContentView(savedInstanceState)
                observableToastAndSnackbar(getViewModel())
                // A null or empty "title" extra falls back to the built-in toolbar title.
                val title = intent.getStringExtra("title")
                max = intent.getIntExtra("max", 1)// 默认最多选一个
                if (title.isNullOrEmpty()) {
                        binding?.toolbar?.setTitle("选择用户")
                } else {
                        binding?.toolbar?.setTitle(title)
                }
                // A keyboard height of 100 px or less counts as closed, which returns the screen
                // to normal mode; the listener is removed again in onDestroy.
                KeyboardUtils.registerSoftInputChangedListener(this) { height ->
                        if (height <= 100) {
                                changeToNormal()
                        }
                }
                binding?.apply {
                        toolbar.setCloseListener {
                                finish()
                        }
                        toolbar.setConfirmListener {
                                confirmSelected()
                        }
                        searchLayout.edtSearch.apply {
                                hint = "请输入同事名称"
                                addTextChangedListener(watcher)
                                // Focus enters search mode only from normal mode; changeToNormal
                                // clears focus so a later tap on the field fires this again.
                                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                                        if (hasFocus && isNormal) {
                                                changeToSearch()
                                        }
                                }
                        }
                        searchLayout.clearIcon.visibility = View.GONE
                        // Routes the cancel text, search field and clear icon to onClick.
                        setClick(txtCancel, binding?.searchLayout?.edtSearch, binding?.searchLayout?.clearIcon)
                        contactIndexBar.setCallback(object : IMyCustomIndexCallback {

                                override fun back(index: Int, word: String) {
                                        // A letter missing from mGroupIndexMap or mapped to -1
                                        // does not scroll, but the letter is still shown in the
                                        // big overlay.
                                        val position = mViewModel.mGroupIndexMap[word]
                                        if (position != null && position != -1) {
                                                rcyList.scrollToPosition(position)
                                                (rcyList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                                        }
                                        txtCurrentWord.visibility = View.VISIBLE
                                        txtCurrentWord.text = word
                                }

                                override fun upEnd() {
                                        txtCurrentWord.visibility = View.GONE
                                }
                        })

                        mViewModel.observeLayoutLoading().observe(this@CustomerShareActivity) {
                                // When loading ends, both the refresh and load-more animations are
                                // closed after a 500 ms delay.
                                if (!it) {
                                        if (smartRefreshLayout?.isRefreshing!!) {
                                                smartRefreshLayout.finishRefresh(500)
                                        }
                                        if (smartRefreshLayout.isLoading) {
                                                smartRefreshLayout.finishLoadMore(500)
                                        }
                                }
                        }
                        mViewModel.observeList().observe(this@CustomerShareActivity) { list ->
                                updateList(list)
                        }
                        smartRefreshLayout.setOnRefreshListener(this@CustomerShareActivity)
                        // Starts the first load through onRefresh, the same path pull-to-refresh
                        // takes.
                        smartRefreshLayout.autoRefresh(100)
                }



        }

        override fun onActDestory() {
        }


        override fun onDestroy() {
                super.onDestroy()
                KeyboardUtils.unregisterSoftInputChangedListener(window)
        }


        /**
         * Only the first call builds the adapter and adds the divider, so dividers do not stack
         * up. Later calls ignore the list argument and just notify, so the adapter shows its own
         * datas. Empty or not is judged from datas, and default choices are applied on the first
         * non-empty list.
         */
        private fun updateList(list: List<CompanyUserBean>) {

                if (mAdapter == null) {
                        mAdapter = CustomerShareAdapter(this, R.layout.customer_item_person, list, mItemClickListener)
                        binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(this, R.color.gray_f2),
                                30))
                        binding?.rcyList?.adapter = mAdapter
                } else {
                        mAdapter?.notifyDataSetChanged()
                }
                if (mAdapter?.datas!!.isNotEmpty()) {
                        binding?.contentLayout?.visibility = View.VISIBLE
                        binding?.statusLayout?.visibility = View.GONE
                } else {
                        binding?.contentLayout?.visibility = View.GONE
                        binding?.statusLayout?.visibility = View.VISIBLE
                }
                if (list.isNotEmpty()) {
                        setDefaultChecked()
                }
        }

        var hasSetDefault = false

        /**
         * "default" holds ids split on commas, e.g. "3,7" gives ["3", "7"]. The flag is set even
         * when the extra is empty, so later refreshes never reapply defaults over the user's
         * changes.
         */
        fun setDefaultChecked() {
                if (hasSetDefault) return
                val default = intent.getStringExtra("default")

                if (!default.isNullOrEmpty()) {
                        val ids = default.split(",")
                        mViewModel.setDefaultChecked(ids)
                }
                hasSetDefault = true
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the text fires watcher, which hides the clear icon and calls showAll
                // before the new query runs.
                binding?.searchLayout?.edtSearch?.setText("")
                changeToNormal()
                mViewModel.queryUsers()
        }


        override fun onClick(v: View?) {
                when (v?.id) {
                        R.id.txtCancel -> {
                                // 取消搜索：收起键盘并恢复普通状态
                                KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
                                changeToNormal()
                        }

                        // The emptied text makes watcher hide this icon and restore the full list.
                        R.id.clearIcon ->
                                binding?.searchLayout?.edtSearch?.setText("")


                }
        }

        /**
         * True while the toolbar and index bar are shown. Both mode switches return early when
         * already in the target mode, so repeated keyboard or focus events do nothing.
         */
        var isNormal = true
        private fun changeToNormal() {
                if (isNormal) return
                binding?.toolbar?.visibility = View.VISIBLE
                binding?.contactIndexBar?.visibility = View.VISIBLE
                binding?.txtCancel?.visibility = View.GONE
                binding?.bottomShadow?.visibility = View.GONE
                binding?.searchLayout?.edtSearch?.clearFocus()
                isNormal = true
        }

        private fun changeToSearch() {
                if (!isNormal) return
                binding?.toolbar?.visibility = View.GONE
                binding?.contactIndexBar?.visibility = View.GONE
                binding?.txtCancel?.visibility = View.VISIBLE
                binding?.bottomShadow?.visibility = View.VISIBLE
                binding?.searchLayout?.edtSearch?.requestFocus()
                isNormal = false
        }

        /**
         * Index in mOriginalListLiveData of the last row this listener selected, used only by the
         * single-choice swap; -1 means no row has been clicked into the selection yet, as when it
         * came from the "default" extra.
         */
        private var lastClickIndex = -1
        /**
         * Selection rules by the "max" extra: -1 means unlimited toggling; while fewer than max
         * are chosen a tap toggles freely; at the limit, re-tapping a selected row deselects it,
         * and with max == 1 a tap on another row moves the single selection there.
         * Any other tap at the limit only shows a snackbar.
         */
        private val mItemClickListener = View.OnClickListener {
                // The row's position tag indexes mOriginalListLiveData. Example with max 2 and
                // rows 0 and 1 selected: tapping row 4 only shows the limit snackbar, and tapping
                // row 0 deselects it.
                val index = it.getTag(R.id.position) as Int
                val item = mViewModel.mOriginalListLiveData.value?.get(index)
                if (item != null) {
                        if (max == -1) {
                                item.isSelected = !item.isSelected!!
                                if (item.isSelected!!) {
                                        mViewModel.addSelected(item)
                                        lastClickIndex = index
                                } else {
                                        mViewModel.removeSelected(item)
                                }
                        } else if (max >= 1 && mViewModel.selectedList.size < max) {
                                item.isSelected = !item.isSelected!!
                                if (item.isSelected!!) {
                                        mViewModel.addSelected(item)
                                        lastClickIndex = index
                                } else {
                                        mViewModel.removeSelected(item)
                                }
                        } else if (item.isSelected!!) {
                                item.isSelected = false
                                mViewModel.removeSelected(item)
                        } else if (max == 1) {
                                // 单选时把上一次选中的替换为当前项
                                if (lastClickIndex != -1) {
                                        // Example with max 1, row 2 clicked earlier and row 5
                                        // tapped: row 2 is deselected and removed, row 5 is
                                        // selected and becomes lastClickIndex. If row 2 is no
                                        // longer selected, the tap changes nothing.
                                        val last = mViewModel.mOriginalListLiveData.value?.get(lastClickIndex)
                                        if (last!!.isSelected!!) {
                                                last.isSelected = false
                                                mViewModel.removeSelected(last)
                                                item.isSelected = true
                                                mViewModel.addSelected(item)
                                                lastClickIndex = index
                                        }
                                } else {
                                        val wasSelected = item.isSelected!!
                                        // Iterates over a copy because removeSelected changes
                                        // selectedList during the loop.
                                        mViewModel.selectedList.toList().forEach { other ->
                                                other.isSelected = false
                                                mViewModel.removeSelected(other)
                                        }
                                        if (!wasSelected) {
                                                item.isSelected = true
                                                mViewModel.addSelected(item)
                                                lastClickIndex = index
                                        }
                                }
                        } else {
                                mViewModel.showSnackbar("最多选择 $max 个")
                        }
                        // A whole-list refresh, since a swap can change two rows that may be far
                        // apart.
                        mAdapter!!.notifyDataSetChanged()

                } else {
                        mViewModel.showSnackbar("用户选择失败")
                }
        }

        private fun confirmSelected() {
                // A missing "from" extra is sent as an empty string. The receiver gets the same
                // CODE_USER_CHOOSE_RESULT event with the list under "list".
                val from = intent.getStringExtra("from")
                val data = mapOf("from" to (from ?: ""), "list" to mViewModel.selectedList)
                EventBus.getDefault().post(BusEvent(EventCode.CODE_USER_CHOOSE_RESULT, data))
                finish()
        }

        private val watcher: AppTextWatcher = object : AppTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                        super.afterTextChanged(s)
                        // Focus is read before the list is updated so it can be restored
                        // afterwards, keeping the user typing in search mode.
                        val hadFocus: Boolean? = binding?.searchLayout?.edtSearch?.hasFocus()
                        // Empty text hides the clear icon and shows the full list, while any text
                        // filters by it and shows the icon.
                        if (s == null || s.isEmpty()) {
                                binding?.searchLayout?.clearIcon?.visibility = View.GONE
                                mViewModel.showAll()
                        } else {
                                binding?.searchLayout?.clearIcon?.visibility = View.VISIBLE
                                mViewModel.doSearch(s.toString())
                        }

                        if (hadFocus == true) {
                                binding?.searchLayout?.edtSearch?.requestFocus()
                        }
                }
        }

}
