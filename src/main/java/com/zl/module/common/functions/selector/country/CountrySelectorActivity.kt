/*
 * Shows a country list loaded by CountrySelectorViewModel and lets the user tick one or more
 * entries, filter them with a search box or jump to a letter with a side index bar. Setup reads
 * the intent extras "title", "max", "default" and "from", wires the listeners and starts an
 * automatic refresh. That refresh runs onRefresh, which queries the view model, and the observed
 * list then flows into updateList. Each tap flips the bean's isSelected flag and mirrors the
 * change into the view model's selectedList. Confirming posts that list on EventBus and closes the
 * screen.
 */
package com.zl.module.common.functions.selector.country

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityCountrySelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CountryBean
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.widget.IMyCustomIndexCallback
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus

/**
 * 选择国家
 */
class CountrySelectorActivity : BaseActivity<ActivityCountrySelectorBinding>(), OnRefreshListener {

    private val mViewModel: CountrySelectorViewModel by viewModels()
    private var mAdapter: CountrySelectorAdapter? = null
    /**
     * Position in mOriginalListLiveData of the item last ticked by a tap, or -1 before any tap has
     * ticked one; single choice uses it to find the item to untick.
     */
    private var lastClickIndex = -1
    /**
     * Makes the "default" extra apply only once, on the first non-empty list, so later refreshes
     * do not tick those entries again.
     */
    var hasSetDefault: Boolean = false
    /**
     * A value of -1 means no limit, and a value of 1 or more is the cap; it is replaced by the
     * "max" extra, which defaults to 1.
     */
    var max: Int = 1
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_country_selector
    }

    /**
     * The adapter stores each row's position under the tag R.id.position, and that position
     * indexes mOriginalListLiveData.
     */
    private var mItemClickListener = View.OnClickListener {
        val index = it.getTag(R.id.position) as Int
        val bean = mViewModel.mOriginalListLiveData.value?.let { list ->
            list[index]
        }
        if (bean != null) {
            when {
                max == -1 -> {
                    //无限选择
                    bean.isSelected = !bean.isSelected!!
                    if (bean.isSelected!!) {
                        mViewModel.addSelected(bean)
                        lastClickIndex = index
                    } else {
                        mViewModel.removeSelected(bean)
                    }
                }
                // For example, with max 3 and two items selected, the tap toggles the item; with
                // three selected it falls through to the branch below.
                max >= 1 && mViewModel.selectedList.size < max -> {
                    //有上限且未达到上限
                    bean.isSelected = !bean.isSelected!!
                    if (bean.isSelected!!) {
                        mViewModel.addSelected(bean)
                        lastClickIndex = index
                    } else {
                        mViewModel.removeSelected(bean)
                    }
                }
                else -> {
                    // At the limit, a ticked item can always be unticked. With max above 1,
                    // tapping an unticked item shows the limit message.
                    if (bean.isSelected!!) {
                        //清除勾选状态即可
                        bean.isSelected = false
                        mViewModel.removeSelected(bean)
                    } else if (max == 1) {
                        //单选时切换勾选项
                        if (lastClickIndex != -1) {
                            val lastBean = mViewModel.mOriginalListLiveData.value?.let { list ->
                                list[lastClickIndex]
                            }
                            if (lastBean!!.isSelected!!) {
                                //切换勾选数据
                                lastBean.isSelected = false
                                mViewModel.removeSelected(lastBean)
                                bean.isSelected = true
                                mViewModel.addSelected(bean)
                                lastClickIndex = index
                            }
                        } else if (bean.isSelected!!) {
                            bean.isSelected = false
                            mViewModel.removeSelected(bean)
                        } else {
                            // Reached when no tap has ticked anything yet, as with selections that
                            // came from the "default" extra. The loop walks a copy because
                            // removeSelected may change selectedList while it runs.
                            mViewModel.selectedList.toList().forEach { old ->
                                old.isSelected = false
                                mViewModel.removeSelected(old)
                            }
                            bean.isSelected = true
                            mViewModel.addSelected(bean)
                            lastClickIndex = index
                        }
                    } else {
                        mViewModel.showSnackbar("最多选择 $max 个")
                    }
                }
            }
            // The whole list is redrawn, since a single tap can change two rows.
            mAdapter!!.notifyDataSetChanged()
        } else {
            mViewModel.showSnackbar("用户选择失败")
        }
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        val title = intent.getStringExtra("title")
        max = intent.getIntExtra("max", 1) //默认单选

        if (title.isNullOrEmpty()) {
            binding?.toolbar?.title = "选择国家"
        } else {
            binding?.toolbar?.title = title
        }
        //软键盘弹出监听
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // A reported keyboard height of 100 or less counts as hidden, and the screen leaves
            // search mode.
            if (it <= 100) {
                //键盘高度不超过100时视为键盘收起
                changeToNormal()
            }
        }

        binding?.toolbar?.setCloseListener(View.OnClickListener { finish() })
        binding?.toolbar?.setConfirmListener(View.OnClickListener { confirmSelected() })

        binding?.searchLayout?.edtSearch?.hint = "请输入国家名称"
        //搜索框输入就搜索
        binding?.searchLayout?.edtSearch?.addTextChangedListener(watcher)
        //如果获取焦点，切换布局
        binding?.searchLayout?.edtSearch?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (isNormal) {
                    changeToSearch()
                }
            }
        }
        //隐藏清除按钮
        binding?.searchLayout?.clearIcon?.visibility = View.GONE

        setClick(binding?.txtCancel, binding?.searchLayout?.edtSearch, binding?.searchLayout?.clearIcon)
        // The index bar reports a letter, which mGroupIndexMap turns into a list position.
        // scrollToPositionWithOffset with offset 0 puts that group at the top, and a missing or -1
        // position leaves the list where it is. The big letter overlay stays visible until upEnd.
        binding?.contactIndexBar?.setCallback(object : IMyCustomIndexCallback {
            override fun back(index: Int, word: String) {
                val groupPosition = mViewModel.mGroupIndexMap[word]
                if (groupPosition != null && groupPosition != -1) {
                    binding?.rcyList?.scrollToPosition(groupPosition)
                    val mLayoutManager = binding?.rcyList?.layoutManager
                    if (mLayoutManager is LinearLayoutManager) {
                        mLayoutManager.scrollToPositionWithOffset(groupPosition, 0)
                    }
                }
                binding?.txtCurrentWord?.visibility = View.VISIBLE
                binding?.txtCurrentWord?.text = word
            }

            override fun upEnd() {
                binding?.txtCurrentWord?.visibility = View.GONE
            }
        })

        //监听加载状态
        mViewModel.observeLayoutLoading().observe(this, {
            // Once loading reports false, any pull-to-refresh or load-more animation that is still
            // running is stopped.
            if (!it) {
                //关闭刷新动画
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh()
                }
                //关闭加载动画
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore()
                }
            }
        })
        //监听数据
        mViewModel.observeList().observe(this, {
            updateList(it)
        })

        //空布局
        binding?.statusLayout?.visibility = View.GONE
        //列表
        binding?.smartRefreshLayout?.setOnRefreshListener(this)
        // Runs onRefresh after a 100 ms delay, and that loads the first data.
        binding?.smartRefreshLayout?.autoRefresh(100)
    }

    override fun onActDestory() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added at setup so it does not outlive the activity.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * 更新列表
     */
    private fun updateList(list: MutableList<CountryBean>) {
        // The adapter is built only once, around the first list it receives. Later emissions just
        // notify it, so it keeps showing that first list object.
        if (mAdapter == null) {
            mAdapter = CountrySelectorAdapter(this as Context, R.layout.item_country, list, mItemClickListener)
            //divider
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(this, R.color.gray_f2), 30))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        // Swaps between the list and the empty status layout, based on the adapter's data size.
        if (mAdapter!!.datas.size > 0) {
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


    /**
     * 设置默认选中项
     */
    private fun setDefaultChecked() {
        if (hasSetDefault) {
            return
        }
        //默认选中项
        val defaultRegion = intent.getStringExtra("default") ?: ""
        if (defaultRegion.isNotEmpty()) {
            mViewModel.setDefaultChecked(defaultRegion.split(","))
        }
        hasSetDefault = true
    }

    /**
     * 搜索
     */
    private var watcher = object : AppTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Focus is read before filtering, so it can be requested again afterwards.
            val isFocusEdt = binding?.searchLayout?.edtSearch?.hasFocus() ?: null
            // Non-empty text filters the list and shows the clear icon, while empty text restores
            // the full list.
            if (s != null && s.isNotEmpty()) {
                binding?.searchLayout?.clearIcon?.visibility = View.VISIBLE
                mViewModel.doSearch(s.toString())
            } else {
                binding?.searchLayout?.clearIcon?.visibility = View.GONE
                mViewModel.showAll()
            }
            if (isFocusEdt == true) {
                //设置焦点
                binding?.searchLayout?.edtSearch?.requestFocus()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing the text fires the watcher, which shows the full list again before the new
        // query.
        binding?.searchLayout?.edtSearch?.setText("")
        changeToNormal()
        mViewModel.queryCountry()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtCancel -> {
                // 取消按钮
                KeyboardUtils.hideSoftInput(binding?.searchLayout?.edtSearch!!)
                changeToNormal()
            }
            R.id.clearIcon -> {
                // Only the text is cleared, and the watcher then restores the full list and hides
                // the icon.
                binding?.searchLayout?.edtSearch?.setText("")
            }
        }
    }

    /**
     * This is true while the toolbar and the index bar are shown, and false in search mode. Both
     * switch methods return early when the screen is already in their state.
     */
    var isNormal = true

    /**
     * 切换到普通状态
     */
    private fun changeToNormal() {
        if (isNormal) {
            return
        }
        //标题
        binding?.toolbar?.setVisibility(View.VISIBLE)
        // 右侧分类摘要
        binding?.contactIndexBar?.setVisibility(View.VISIBLE)
        // 取消按钮
        binding?.txtCancel?.setVisibility(View.GONE)
        // 列表的阴影
        binding?.bottomShadow?.setVisibility(View.GONE)
        //清除焦点
        binding?.searchLayout?.edtSearch?.clearFocus()
        isNormal = true
    }

    /**
     * 切换到搜索状态
     */
    private fun changeToSearch() {
        if (!isNormal) {
            return
        }
        //标题
        binding?.toolbar?.setVisibility(View.GONE)
        // 右侧分类摘要
        binding?.contactIndexBar?.setVisibility(View.GONE)
        // 取消按钮
        binding?.txtCancel?.setVisibility(View.VISIBLE)
        // 列表的阴影
        binding?.bottomShadow?.setVisibility(View.VISIBLE)
        //获取焦点
        binding?.searchLayout?.edtSearch?.requestFocus()
        isNormal = false
    }

    /**
     * 确认选择
     */
    private fun confirmSelected() {
        // The "from" extra goes into the event as "from", or an empty string when it is absent.
        // Receivers can use it to tell whether the result is meant for them.
        val fromSimpleName = intent.getStringExtra("from")
        val data: MutableMap<String, Any> = mutableMapOf()
        data["from"] = fromSimpleName ?: ""
        // The view model's selectedList is put in the map as "list".
        data["list"] = mViewModel.selectedList
        //回调给要回调的页面
        EventBus.getDefault().post(BusEvent(EventCode.CODE_COUNTRY_CHOOSE_RESULT, data))
        finish()
    }

}
