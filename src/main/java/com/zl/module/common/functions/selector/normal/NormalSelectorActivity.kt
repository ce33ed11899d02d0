/*
 * Shows a list of options the user can pick from and returns the picked ones through EventBus. The
 * option list arrives as a sticky event and is loaded into the view model, whose LiveData drives
 * update; update builds or refreshes the adapter and applies default selections once. Row taps go
 * to the view model's select. The toolbar confirm button checks the minimum count, posts the
 * selected beans with the config's from value and closes the page. The page config is read from
 * the intent, and both the defaults and confirm depend on it.
 */
package com.zl.module.common.functions.selector.normal

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivitySelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.model.SelectorConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNCHECKED_CAST")
class NormalSelectorActivity : BaseActivity<ActivitySelectorBinding>() {
    private val mViewModel: NormalSelectorViewModel by viewModels()

    private var mAdapter: SelectorAdapter? = null
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Taps outside the current option list are ignored before select indexes into it.
            val list = mViewModel.observeOptions().value!!
            if (position < 0 || list.size <= position) {
                return
            }
            mViewModel.select(position)

        }

        // Returning true consumes the long click, so nothing else reacts to it.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_selector
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(mViewModel)

        // A missing or wrongly typed config extra makes the cast throw; the catch shows a toast
        // and calls finish, which does not return, so the listeners below are still set up.
        try {
            // 获取页面配置
            val config = intent.getSerializableExtra("config") as SelectorConfig
            mViewModel.setConfig(config)
            if (!config.title.isNullOrEmpty()) {
                binding?.toolbar?.title = config.title
            }

            val subtitle = config.subtitle
            if (!subtitle.isNullOrEmpty()) {
                binding?.txtSubtitle?.text = subtitle
                binding?.txtSubtitle?.visibility = View.VISIBLE
            } else {
                binding?.txtSubtitle?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mViewModel.showToast("未获取到选项配置")
            finish()
        }

        // 关闭页面
        binding?.toolbar?.setCloseListener {
            finish()
        }

        binding?.toolbar?.setConfirmListener {
            val config = mViewModel.getConfig()
            if (config == null) {
                mViewModel.showToast("未获取到页面配置信息")
                return@setConfirmListener
            }
            val list = ArrayList<SelectorBean>()
            for (bean in mViewModel.observeOptions().value!!) {
                if (bean.isSelected) {
                    list.add(bean)
                }
            }

            // A minSelectedCount of 0 means no lower bound; with 2 required and 1 selected, the
            // snackbar shows and the page stays open.
            if (config.minSelectedCount != 0 && list.size < config.minSelectedCount) {
                mViewModel.showSnackbar("您至少需要选择${config.minSelectedCount}项")
                return@setConfirmListener
            }

            // Receivers tell selectors apart by the from value taken from the config.
            EventBus.getDefault().post(BusEvent(EventCode.CODE_NORMAL_SELECTOR_RESULT, mapOf("from" to config.from, "list" to list)))
            finish()
        }
        // 默认选中
        mViewModel.observeOptions().observe(this) {
            update(it)
        }
    }

    fun update(list: MutableList<SelectorBean>) {
        if (mAdapter == null) {
            mAdapter = SelectorAdapter(this, R.layout.item_select_style_1, list)
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        setDefaultChecked()

        // 如果datas列表为空，则显示空View的内容
        if (mAdapter!!.datas.size == 0) {
            binding?.txtEmpty?.visibility = View.VISIBLE
        } else {
            binding?.txtEmpty?.visibility = View.GONE
        }
    }

    // 设置默认选中
    var hasSetDefault = false
    /**
     * The flag stops defaults from being applied more than once, since the view model's
     * setDefaultChecked sets a new list value that comes back through update. Ids come from a
     * comma-separated string, so "a,b" selects the options whose keyOrId is a or b.
     */
    fun setDefaultChecked() {
        if (hasSetDefault) {
            return
        }
        val config = mViewModel.getConfig()
        val defaultSelected = config?.defaultSelected
        if (!defaultSelected.isNullOrEmpty()) {
            val ids = defaultSelected.split(",")
            mViewModel.setDefaultChecked(ids)
        }
        hasSetDefault = true
    }


    override fun onActDestory() {

    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Because the event is sticky, it is delivered even if it was posted before this page
     * registered; removing it after loading keeps a later selector page from receiving the same
     * list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_NORMAL_SELECTOR) {
            // Without a data source the page has nothing to show, so it closes.
            if (event.obj == null) {
                mViewModel.showToast("未获取到数据源")
                finish()
                return
            }
            val datas = event.obj as MutableList<SelectorBean>
            mViewModel.load(datas)
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

}
