/*
 * Shows a checkable list of business stages set up by a SelectorConfig passed in the intent under
 * "config", and returns the chosen stages over EventBus. The view model owns the list as
 * observable data; each emission goes through updateList, which builds the adapter once, refreshes
 * it afterwards and applies config.defaultSelected a single time. Row taps call select on the view
 * model, and its change returns through the same observer. Confirm gathers the selected beans,
 * checks minSelectedCount, posts CODE_STAGE_SELECTOR_RESULT with config.from and the list, then
 * closes.
 */
package com.zl.module.common.functions.selector.stage

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivitySelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BusiStageBean
import com.zl.module.common.model.SelectorConfig

import org.greenrobot.eventbus.EventBus

class StageSelectorActivity : BaseActivity<ActivitySelectorBinding>() {
    private val mViewModel: StageSelectorViewModel by viewModels()
    private var mAdapter: StageAdapter? = null
    /**
     * Keeps setDefault from reapplying the default selection on later list updates.
     */
    var hasSetDefault = false
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_selector
    }

    override fun onActDestory() {}

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        try {
            // A missing extra or one that is not a SelectorConfig throws here; the catch toasts
            // and finishes, yet the listeners and query below are still set up.
            val config = intent.getSerializableExtra("config") as SelectorConfig
            mViewModel.config = config
            if (!config.title.isNullOrEmpty()) {
                binding?.toolbar?.setTitle(config.title)
            }
            if (!config.subtitle.isNullOrEmpty()) {
                binding?.txtSubtitle?.text = config.subtitle
                binding?.txtSubtitle?.visibility = View.VISIBLE
            } else {
                binding?.txtSubtitle?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mViewModel.showToast("未获取到选项配置")
            finish()
        }
        binding?.toolbar?.setCloseListener { this@StageSelectorActivity.finish() }
        binding?.toolbar?.setConfirmListener {
            // Read back from the view model, since it stays null when reading the intent failed.
            val config = mViewModel.config
            if (config == null) {
                mViewModel.showToast("未获取到页面配置信息")
                return@setConfirmListener
            }
            val result = mutableListOf<BusiStageBean>()
            // Keeps only beans whose isSelected is true; both the list and each flag are taken as
            // non-null.
            mViewModel.observeData().value!!.forEach { if (it.isSelected!!) result.add(it) }
            // Zero turns the minimum off; with a minimum of 2 and one item checked, the snackbar
            // shows and the screen stays open.
            if (config.minSelectedCount != 0 && result.size < config.minSelectedCount) {
                mViewModel.showSnackbar("您至少需要选择${config.minSelectedCount}项")
                return@setConfirmListener
            }
            EventBus.getDefault().post(BusEvent(EventCode.CODE_STAGE_SELECTOR_RESULT, mapOf(
                    "from" to config.from,
                    "list" to result
            )))
            finish()
        }
        mViewModel.observeData().observe(this, Observer {
            updateList(it)
        })
        startLoading()
        // The loading shown just before is cleared from the query's callback.
        mViewModel.queryStage {
            stopLoading(0)
        }
    }

    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val datas = mViewModel.observeData().value!!
            // Positions outside the current list are ignored.
            if (position < 0 || datas.size <= position)
                return
            mViewModel.select(position)
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Returning true consumes long presses so they do nothing.
            return true
        }
    }

    private fun updateList(list: MutableList<BusiStageBean>) {
        if (mAdapter == null) {
            // The adapter is built from the first emitted list; later emissions only notify it, so
            // it keeps showing the list it was given here.
            mAdapter = StageAdapter(this, R.layout.item_select_style_4, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        // An empty list hides the RecyclerView instead of showing blank space.
        if (mAdapter?.datas.isNullOrEmpty()) {
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.rcyList?.visibility = View.VISIBLE
        }
        setDefault()
    }

    // Applies the configured default selection once, after the first non-empty list arrives
    private fun setDefault() {
        if (hasSetDefault) return
        if (mAdapter?.datas.isNullOrEmpty()) return
        if (!mViewModel.config?.defaultSelected.isNullOrEmpty()) {
            // defaultSelected is comma-separated, so "a,b" becomes ["a", "b"] for
            // setDefaultChecked.
            mViewModel.setDefaultChecked(mViewModel.config?.defaultSelected!!.split(","))
        }
        hasSetDefault = true
    }
}
