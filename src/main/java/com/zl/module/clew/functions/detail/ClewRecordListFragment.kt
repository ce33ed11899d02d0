/*
 * Shows one lead's follow-up records as a paged list, with a dropdown filter on record type and
 * pull-to-refresh and load-more. A sticky EventBus event hands a ClewListBean to the view model.
 * The detail observer then fills the not-followed-up notice, stores the lead id in mId and starts
 * a refresh. onRefresh resets page to 1 and onLoadMore increments it before each query; the list
 * LiveData feeds updateList, and the loading LiveData turning false ends whichever animation is
 * running. Picking a filter item moves the selection in typeList, sets operType and refreshes from
 * page 1, while tapping a record opens either mail detail or record detail depending on its
 * operType.
 */
package com.zl.module.clew.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.clew.R
import com.zl.module.clew.adapter.ClewRecordListAdapter
import com.zl.module.clew.databinding.ClewFragmentRecordListBinding
import com.zl.module.common.adapter.RecordFilterAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.RecordListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClewRecordListFragment : BaseFragment<ClewFragmentRecordListBinding>(),
    OnRefreshLoadMoreListener {

    private var mAdapter: ClewRecordListAdapter? = null
    private val mViewModel: ClewRecordListViewModel by viewModels()
    private var mTypeAdapter: RecordFilterAdapter? = null
    /**
     * Which dropdown list was shown last. Item clicks switch on this value, and only type 0 has a
     * branch.
     */
    private var lastType = 0
    /**
     * Created on the first showListDialog call and reused afterwards, so its background and
     * divider setup runs once.
     */
    private var dialog: DropdownDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.clew_fragment_record_list
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)
        // When loading turns false, each active refresh or load-more is finished with a 500 ms
        // delay. A true value leaves both running.
        mViewModel.observeLayoutLoading()
            .observe(viewLifecycleOwner, Observer { aBoolean: Boolean ->
                if (!aBoolean) {
                    if (binding?.smartRefreshLayout?.isRefreshing!!) {
                        binding?.smartRefreshLayout?.finishRefresh(500)
                    }
                    if (binding?.smartRefreshLayout?.isLoading!!) {
                        binding?.smartRefreshLayout?.finishLoadMore(500)
                    }
                }
            })
        mViewModel.observeList().observe(viewLifecycleOwner, Observer { updateList(it) })
        mViewModel.observeDetail().observe(viewLifecycleOwner, Observer {
            binding?.txtNotice?.text =
                "已经${it.noContactDays ?: 0}天未跟进了"
            // noContactDays falls back to 0 here, as in the text above. With 2 days the notice is
            // hidden, and with 3 or more it is shown.
            binding?.txtNotice?.visibility =
                if ((it?.noContactDays ?: 0) < 3) View.GONE else View.VISIBLE
            // mId is set before autoRefresh, because autoRefresh ends in onRefresh and so in
            // query.
            mViewModel.mId = it.leadsId.toString()
            binding?.smartRefreshLayout?.autoRefresh()
        })
        setClick(binding?.btnType)
        // The empty-state layout stays hidden until updateList decides from the first list.
        binding?.statusLayout?.visibility = View.GONE
    }

    /**
     * Sticky delivery means an event posted before this fragment registered still reaches it. The
     * cast expects obj to be a ClewListBean and throws ClassCastException for any other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_ENTER_CLEW_DETAIL -> {
                val bean = event.obj as ClewListBean
                mViewModel.setDetail(bean)

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_RECORD_UPDATE -> {
                // Record updates are only acted on when tagged "clew"; any other obj value is
                // ignored.
                if (event.obj == "clew") {
                    binding?.smartRefreshLayout?.autoRefresh()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnType -> {
                showListDialog(0)
            }
        }
    }

    /**
     * Shared by every dropdown adapter; lastType tells it which list the tapped position belongs
     * to.
     */
    private val mListDialogItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                when (lastType) {
                    0 -> {
                        binding?.btnType?.text = mViewModel.typeList[position].name
                        mViewModel.setOperType(mViewModel.typeList[position].type)
                        // All flags are cleared and then one is set, so exactly one type shows as
                        // selected.
                        for (bean in mViewModel.typeList) {
                            bean.isSelected = false
                        }
                        mViewModel.typeList[position].isSelected = true
                    }
                }
                // Re-notifies the adapter so the new selection is drawn.
                getAdapter(lastType)
                // Also reset by onRefresh; setting it here keeps page at 1 if the delayed refresh
                // has not started yet.
                mViewModel.page = 1
                binding?.smartRefreshLayout?.autoRefresh(100)
                // close the dropdown after a short delay
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(100)
                    dialog?.dismiss()
                }
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return true
            }
        }

    /**
     * The list is shown under filterLayout. lastType is set after showing, so the click listener
     * reads the type of the list currently open.
     */
    private fun showListDialog(type: Int) {
        if (dialog == null) {
            dialog = DropdownDialog(requireContext())
            dialog?.customBg(R.drawable.shadow_bottom)
            val color = ContextCompat.getColor(requireContext(), R.color.gray_e0)
            dialog?.setItemDivider(RecyclerViewItemLineDivider(color, 20))
            dialog?.hideBg()
        }
        dialog?.setAdapter(getAdapter(type))
        // The second getAdapter call returns the same instance that was passed to the dialog and
        // only notifies it, so the listener lands on the displayed adapter.
        getAdapter(type).setOnItemClickListener(mListDialogItemClickListener)
        dialog?.showPopupWindow(binding?.filterLayout)

        lastType = type
    }

    /**
     * For type 0 this builds the adapter over mViewModel.typeList on the first call, so the
     * selection flags set in the click listener are what it draws. Later calls notify and return
     * that same instance. Any other type throws NullPointerException with the type in the message.
     */
    fun getAdapter(type: Int): CommonAdapter<*> {
        when (type) {
            0 ->{
                mTypeAdapter = if (mTypeAdapter == null) {
                    RecordFilterAdapter(
                        requireContext(),
                        R.layout.item_dropdown,
                        mViewModel.typeList
                    )
                } else {
                    mTypeAdapter!!.notifyDataSetChanged()
                    mTypeAdapter
                }
                return mTypeAdapter!!
            }

        }
        throw NullPointerException("未找到对应type:$type 类型的 adapter")
    }

    override fun enableEventBus(): Boolean = true


    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // position indexes the list value currently held by the view model. Types 3 and 11
            // open mail detail by emailId after a login check; all others open the record detail.
            when (mViewModel.observeList().value!![position].operType) {
                3, 11 -> {
                    val emailId: String? = mViewModel.observeList().value!![position].emailId
                    if (AccountUtils.isLogin()) {
                        val bundle = Bundle()
                        bundle.putString("id", emailId)
                        ARouterUtils.navigation("/mail/detail", bundle)
                    } else AccountUtils.toLogin()
                }
                else -> {
                    val bean: RecordListBean =
                        mViewModel.observeList().value!![position]
                    // Records with null or empty content show a snackbar instead of navigating.
                    if (bean.operContent.isNullOrEmpty()) {
                        mViewModel.showSnackbar("跟进内容为空")
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("data", bean)
                        ARouterUtils.navigation("/customer/record_detail", bundle)
                    }
                }
            }
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }

    private fun updateList(list: List<RecordListBean>) {
        // The adapter is built once with the first emitted list. Later emissions only call
        // notifyDataSetChanged, so it keeps showing the list object it was created with.
        if (mAdapter == null) {
            mAdapter =
                ClewRecordListAdapter(requireContext(), R.layout.clew_item_record, list)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(requireContext()))
            binding?.rcyList?.adapter = mAdapter
        } else mAdapter!!.notifyDataSetChanged()

        // The empty state is judged from the adapter's data, not from the list argument.
        if (mAdapter?.getDatas().isNullOrEmpty()) {
            binding?.txtDesc?.text = "跟进记录列表为空"
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before querying, for example from 1 to 2, so query fetches the next
        // page.
        mViewModel.page++
        mViewModel.query()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.query()
    }
}
