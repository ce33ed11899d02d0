/*
 * Shows a paged list of follow-up records for one item and lets the user filter it through four
 * dropdown dialogs. Loading starts when the activity-scoped BusiSharedViewModel publishes a
 * detail. That detail sets the record view model's id, rebuilds the contact filter and triggers
 * autoRefresh. From there, onRefresh or onLoadMore call getRecordList, and the resulting LiveData
 * feeds updateList. A filter button opens the shared dialog and records lastType, which the
 * dialog's item listener reads to update the matching list, label and view model filter before
 * refreshing again. An EventBus CODE_RECORD_UPDATE event carrying "busi" also forces a reload.
 */
package com.zl.module.business.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.adapter.BusiRecordListAdapter
import com.zl.module.business.databinding.BusiFragmentRecordBinding
import com.zl.module.common.adapter.RecordFilterAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.RecordFilter
import com.zl.module.common.model.RecordListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商机记录列表
 */
class BusiRecordsFragment : BaseFragment<BusiFragmentRecordBinding>(), OnRefreshLoadMoreListener {
    /**
     * Fragment-scoped via viewModels(); holds the page number, the four filter lists and the
     * record list.
     */
    internal val mViewModel: BusiRecordsViewModel by viewModels()
    /**
     * Obtained from the activity in onActivityCreated, so the same instance is shared with other
     * fragments of that activity.
     */
    private lateinit var mShareViewModel: BusiSharedViewModel
    /**
     * Built once from the first emitted list; later emissions only call notifyDataSetChanged on
     * it.
     */
    private var mAdapter: BusiRecordListAdapter? = null
    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
            // Reads the position straight from the current LiveData value; value!! throws if
            // nothing has been emitted yet.
            val item = mViewModel.observeRecordList().value!![position]
            // operType 3 or 11 opens the mail detail by emailId; any other type opens the record
            // detail with the whole bean.
            if (item.operType == 3 || item.operType == 11) {
                // 邮件
                val emailId = mViewModel.observeRecordList().value!![position].emailId
                // Opening mail needs a login; without one the user is sent to login and nothing is
                // navigated.
                if (!AccountUtils.isLogin()) {
                    AccountUtils.toLogin()
                    return
                }
                val bundle = Bundle()
                bundle.putString("id", emailId)
                ARouterUtils.navigation("/mail/detail", bundle)
            } else {
                // 非邮件
                val bean = mViewModel.observeRecordList().value!![position]
                // A record with null or empty content shows a snackbar instead of opening the
                // detail page.
                if (bean.operContent.isNullOrEmpty()) {
                    mViewModel.showSnackbar("跟进内容为空")
                    return
                }
                val bundle = Bundle()
                bundle.putSerializable("data", bean)
                ARouterUtils.navigation("/customer/record_detail", bundle)
            }
        }

        override fun onItemLongClick(
            view: View?,
            viewHolder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Returning true consumes long presses so they trigger nothing else.
            return true
        }
    }
    /**
     * One listener instance is attached to all four filter adapters; it tells them apart through
     * lastType.
     */
    private val mListDialogItemClickListener = ListDialogItemClickListener()

    // 选择的哪个tab
    internal var lastType = 0

    // 自定义对话框
    internal var dialog: DropdownDialog? = null
    /**
     * Each filter adapter is created lazily in getAdapter and wraps the matching list owned by
     * mViewModel.
     */
    private var mTypeAdapter: RecordFilterAdapter? = null
    private var mFollowerAdapter: RecordFilterAdapter? = null
    private var mContactAdapter: RecordFilterAdapter? = null
    private var mTimeAdapter: RecordFilterAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.busi_fragment_record
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        setClick(
            *arrayOf<View?>(
                binding?.btnContact,
                binding?.btnFollower,
                binding?.btnTime,
                binding?.btnType
            )
        )
        // Fills the filter lists before any dialog can be opened.
        mViewModel.initDropList()
        mShareViewModel = ViewModelProvider(requireActivity())[BusiSharedViewModel::class.java]
        // Each detail emission points the view model at that id, reloads the time filters,
        // rebuilds the contacts and refreshes.
        mShareViewModel.observeDetail().observe(viewLifecycleOwner, {
            mViewModel.mId = it.id.toString()
            mViewModel.queryTimeFilters()
            val contactList = mViewModel.contactList
            // Rebuilt in place, so an existing contact adapter keeps the same list and shows new
            // entries after notifyDataSetChanged. Example: two linkers give three entries, "全部"
            // with id "0" and preselected, then one per linker, named "无" when linker is null.
            contactList.clear()
            contactList.add(RecordFilter("0", "全部", true))
            it.custLinkerListVOList?.forEach { info ->
                contactList.add(RecordFilter(info.id.toString(), info.linker ?: "无"))
            }
            // autoRefresh ends in onRefresh, which resets the page to 1 and loads.
            binding?.smartRefreshLayout?.autoRefresh()
        })
        // Only a false value is handled; it ends whichever of refresh or load-more is running
        // after 500 ms. The !! throws if binding is null.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, {
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) {
                    binding?.smartRefreshLayout?.finishRefresh(500)
                }
                if (binding?.smartRefreshLayout?.isLoading!!) {
                    binding?.smartRefreshLayout?.finishLoadMore(500)
                }
            }
        })
        mViewModel.observeRecordList().observe(viewLifecycleOwner, { updateList(it) })
    }

    /**
     * First call creates the adapter, the divider and the RecyclerView binding; later calls only
     * redraw. The empty state is then chosen from the adapter's data.
     */
    private fun updateList(list: List<RecordListBean>) {
        if (mAdapter == null) {
            mAdapter = BusiRecordListAdapter(
                requireContext(), R.layout.busi_item_record_list, list
            )
            mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            // Added only on first creation, since adding on every update would stack dividers.
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(requireContext(), R.color.gray_e0), 30
                )
            )
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        // Empty data hides the list and shows statusLayout instead.
        if (mAdapter!!.datas.size > 0) {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        } else {
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on the main thread because it touches views; delivery depends on enableEventBus
     * returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        if (event.code == EventCode.CODE_RECORD_UPDATE) {
            // Only a String payload equal to "busi" reacts; other record updates are ignored.
            if (event.obj is String && event.obj == "busi") {
                mViewModel.page = 1
                binding?.smartRefreshLayout?.autoRefresh(500)
            }
        }
    }

    /**
     * Buttons map to dialog types 0 to 3, the same indices getAdapter and the dialog listener use.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnType -> {
                showListDialog(0)
            }
            R.id.btnFollower -> {
                showListDialog(1)
            }
            R.id.btnContact -> {
                showListDialog(2)
            }
            R.id.btnTime -> {
                showListDialog(3)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before fetching so getRecordList requests the next page.
        mViewModel.page++
        mViewModel.getRecordList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.getRecordList()
    }

    /**
     * Index 0 is type, 1 follower, 2 contact and 3 time. The first call creates the adapter; later
     * calls notify it so changed selections redraw. Any other index throws NullPointerException.
     */
    internal fun getAdapter(type: Int): CommonAdapter<*> {
        return when (type) {
            0 -> {
                if (mTypeAdapter == null) {
                    mTypeAdapter =
                        RecordFilterAdapter(
                            requireContext(),
                            R.layout.item_dropdown,
                            mViewModel.typeList
                        )
                } else {
                    mTypeAdapter!!.notifyDataSetChanged()
                }
                mTypeAdapter!!
            }
            1 -> {
                if (mFollowerAdapter == null) {
                    mFollowerAdapter =
                        RecordFilterAdapter(
                            requireContext(),
                            R.layout.item_dropdown,
                            mViewModel.followerList
                        )
                } else {
                    mFollowerAdapter!!.notifyDataSetChanged()
                }
                mFollowerAdapter!!
            }
            2 -> {
                if (mContactAdapter == null) {
                    mContactAdapter =
                        RecordFilterAdapter(
                            requireContext(),
                            R.layout.item_dropdown,
                            mViewModel.contactList
                        )
                } else {
                    mContactAdapter!!.notifyDataSetChanged()
                }
                mContactAdapter!!
            }
            3 -> {
                if (mTimeAdapter == null) {
                    mTimeAdapter =
                        RecordFilterAdapter(
                            requireContext(),
                            R.layout.item_dropdown,
                            mViewModel.timeList
                        )
                } else {
                    mTimeAdapter!!.notifyDataSetChanged()
                }
                mTimeAdapter!!
            }
            else -> {
                throw NullPointerException("未找到对应type:$type 类型的 adapter")
            }
        }
    }

    /**
     * The dialog is created and styled once, then reused, with only its adapter swapped per show.
     */
    private fun showListDialog(type: Int) {
        if (dialog == null) {
            dialog = DropdownDialog(requireContext())
            dialog!!.customBg(R.drawable.shadow_bottom)
            dialog!!.setItemDivider(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray_e0
                    ), 20
                )
            )
            dialog!!.hideBg()
        }
        dialog!!.setAdapter(getAdapter(type))
        // getAdapter returns the same cached instance here, though this second call also notifies
        // it.
        getAdapter(type).setOnItemClickListener(mListDialogItemClickListener)
        dialog!!.showPopupWindow(binding?.filterLayout)
        // Must be set on every show, since the item listener uses it to know which list was
        // tapped.
        lastType = type
    }

    // 对话框 item点击监听
    private inner class ListDialogItemClickListener : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(
            view: View?,
            viewHolder: RecyclerView.ViewHolder?,
            position: Int
        ) {
            // Example: position 2 in the time dialog (lastType 3) sets txtTime to
            // timeList[2].name, passes its type to setTimeType and leaves only index 2 selected.
            when (lastType) {
                0 -> {
                    binding?.txtType?.text = mViewModel.typeList[position].name
                    mViewModel.setOperType(mViewModel.typeList[position].type)
                    mViewModel.typeList.forEach { it.isSelected = false }
                    mViewModel.typeList[position].isSelected = true
                }
                1 -> {
                    binding?.txtFollower?.text = mViewModel.followerList[position].name
                    mViewModel.setFollowerType(mViewModel.followerList[position].type)
                    mViewModel.followerList.forEach { it.isSelected = false }
                    mViewModel.followerList[position].isSelected = true
                }
                2 -> {
                    binding?.txtContact?.text = mViewModel.contactList[position].name
                    mViewModel.setContactType(mViewModel.contactList[position].type)
                    mViewModel.contactList.forEach { it.isSelected = false }
                    mViewModel.contactList[position].isSelected = true
                }
                3 -> {
                    binding?.txtTime?.text = mViewModel.timeList[position].name
                    mViewModel.setTimeType(mViewModel.timeList[position].type)
                    mViewModel.timeList.forEach { it.isSelected = false }
                    mViewModel.timeList[position].isSelected = true
                }
            }
            // Called only for its notifyDataSetChanged so the new selection redraws; the return
            // value is ignored.
            getAdapter(lastType)
            // A changed filter restarts from page 1, with the refresh triggered after 100 ms.
            mViewModel.page = 1
            binding?.smartRefreshLayout?.autoRefresh(100)
            // Dismissal waits 100 ms on the main thread, giving the selection time to redraw
            // first.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(100)
                dialog?.dismiss()
            }
        }

        override fun onItemLongClick(
            view: View?,
            viewHolder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Long presses in the dialog are consumed and do nothing.
            return true
        }
    }
}
