/*
 * Shows one customer's follow-up records in a paged, pull-to-refresh list that four dropdown
 * filters (type, follower, contact, time) narrow down. The activity-scoped shared view model
 * supplies the customer detail. Each detail emission stores the id, rebuilds the follower and
 * contact filter lists and starts an auto-refresh. The refresh resets the page and asks the
 * fragment view model for records, and its record LiveData feeds updateList. Picking a filter, or
 * receiving a record-update bus event, resets the page and refreshes the same way, while tapping a
 * record opens either a mail detail or a record detail route.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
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
import com.zl.module.customer.R
import com.zl.module.customer.adapter.RecordListAdapter
import com.zl.module.customer.databinding.CustomerFragmentRecordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 跟进记录  相关页面
 * 1.记录列表
 * 2.下拉刷新框
 * 3.记录详情页
 */
class CustomerRecordsFragment : BaseFragment<CustomerFragmentRecordBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Scoped to this fragment, so the page number, filter values and filter lists last only as
     * long as the fragment does.
     */
    private val mViewModel by viewModels<CustomerRecordsViewModel>()
    override fun getViewModel(): BaseViewModel = mViewModel


    /**
     * Taken from the activity's ViewModelProvider in onActivityCreated, so it is the same instance
     * other components of that activity get. It must be assigned before the item click listener
     * reads observeIsSeaCustomer.
     */
    private lateinit var mSharedVM: CustomerDetailShareViewModel

    /**
     * Built on the first record list emission with that list object. Later emissions only call
     * notifyDataSetChanged, so the adapter keeps pointing at the first list it received.
     */
    private var mAdapter: RecordListAdapter? = null

    /**
     * Each filter adapter is created once by getAdapter over the matching view model list and
     * reused on every later opening of the dropdown.
     */
    private var mTypeAdapter: RecordFilterAdapter? = null
    private var mFollowerAdapter: RecordFilterAdapter? = null
    private var mContactAdapter: RecordFilterAdapter? = null
    private var mTimeAdapter: RecordFilterAdapter? = null

    /**
     * One popup serves all four filters. lastType remembers which filter it shows, because the
     * item click listener only gets a position and must know which list that position indexes.
     */
    internal var  dialog:DropdownDialog? = null
    internal var lastType:Int=0

    override fun getLayoutId() = R.layout.customer_fragment_record

    override fun enableEventBus()=true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        setClick(binding?.btnContact, binding?.btnFollower, binding?.btnTime, binding?.btnType)


        // Requesting the provider with requireActivity returns the activity-wide instance rather
        // than a new one for this fragment.
        mSharedVM = ViewModelProvider(requireActivity()).get(CustomerDetailShareViewModel::class.java)

        // 初始化下拉框弹窗
        mViewModel.initDropList()

        // 刷新，加载 结束
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner, Observer {
            // A false loading flag means the request ended. Whichever of refresh or load-more is
            // still running is closed with a 500 ms delay, so both cases share one observer.
            if(!it){
                if (binding?.smartRefreshLayout?.isRefreshing!!)
                    binding?.smartRefreshLayout?.finishRefresh(500)
                if (binding?.smartRefreshLayout?.isLoading!!)
                    binding?.smartRefreshLayout?.finishLoadMore(500)
            }
        })


        // 客户关联信息
        mSharedVM.observeDetail().observe(viewLifecycleOwner, Observer {

            // The id is stored before the time filters are queried and before autoRefresh, so the
            // request started by the refresh is made for this customer.
            mViewModel.mId = it.id.toString()

            mViewModel.queryTimeFilters()

            // The list is cleared first so that repeated detail emissions do not pile up entries.
            // Position 0 is always the preselected "全部" option with type "0". For example, two
            // followers give a list of three.
            val followerList = mViewModel.followerList
            followerList.clear()
            followerList.add(RecordFilter("0","全部",true))
            it.followUserList?.forEach { data ->
                followerList.add(RecordFilter(data.followUserId?:"",data.followUserName?:"空"))
            }

            // Built the same way as the follower list: the "全部" entry at position 0, then one
            // entry per linked contact, using the contact id and "无" when no name is present.
            val contactList = mViewModel.contactList
            contactList.clear()
            contactList.add(RecordFilter("0","全部",true))
            it.custLinkDtos?.forEach { data ->
                contactList.add(RecordFilter(data.id.toString(),data.linker?:"无"))
            }

            // autoRefresh ends up in onRefresh, which resets the page to 1 and loads, so every new
            // customer detail reloads from the first page.
            binding?.smartRefreshLayout?.autoRefresh()
        })


        mViewModel.observeRecordList().observe(viewLifecycleOwner, Observer {
            updateList(it)
        })

    }

    /**
     * Creates the adapter and divider only once, so the item decoration is not stacked again on
     * later updates. The empty or filled check afterwards decides whether the list or the status
     * layout is visible.
     */
    private fun updateList(list: List<RecordListBean>){
        // 初始化列表
        if (mAdapter == null) {
            mAdapter = RecordListAdapter(
                requireContext(),
                R.layout.customer_item_record_list,
                list
            )
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_e0
                    ), 30
                )
            )

            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }


        // An empty adapter hides the list and shows statusLayout instead. This runs after every
        // emission, including a refresh that returns nothing.
        if (mAdapter!!.datas.size>0) {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        } else {
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Delivered on the main thread because the handler touches views. Events reach it only because
     * enableEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // 更新记录
        if (event.code==EventCode.CODE_RECORD_UPDATE){
            // Only CODE_RECORD_UPDATE triggers a reload from page 1. Every other bus code is
            // ignored.
            mViewModel.page = 1
            binding?.smartRefreshLayout?.autoRefresh(500)
        }
    }

    private val mOnItemClickListener = object :MultiItemTypeAdapter.OnItemClickListener{
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes the view model's current LiveData value, not the adapter, so
            // the two must hold the same ordering.
            val operType = mViewModel.observeRecordList().value!![position].operType
            // Records with operType 3 or 11 open the mail detail route through their emailId, and
            // only when logged in. Any other operType goes to the record detail screen.
            if (operType==3 || operType == 11) {
                val emailId = mViewModel.observeRecordList().value!![position].emailId
                if (!AccountUtils.isLogin()) {
                    AccountUtils.toLogin()
                } else {
                    val bundle = Bundle()
                    // mode 1 is added only when the shared view model reports a sea customer.
                    // Otherwise the mail screen gets just the id.
                    if (mSharedVM.observeIsSeaCustomer().value == true)
                        bundle.putInt("mode",1)
                    bundle.putString("id", emailId)

                    ARouterUtils.navigation("/mail/detail", bundle)
                }
            } else {
                val bean =  mViewModel.observeRecordList().value!![position]
                // A record without content shows a snackbar and returns without navigating.
                if (bean.operContent.isNullOrEmpty()) {
                    mViewModel.showSnackbar("跟进内容为空")
                    return
                }

                Bundle().apply {
                    putSerializable("data", bean)
                    ARouterUtils.navigation("/customer/record_detail", this)
                }
            }
        }

        // Returning true consumes the long press, so it does nothing further.
        override fun onItemLongClick(
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
        ) = true
    }

    /**
     * The button-to-index mapping here must match the indexes used by getAdapter and the dialog
     * item listener.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnType-> showListDialog(0)
            R.id.btnFollower-> showListDialog(1)
            R.id.btnContact-> showListDialog(2)
            R.id.btnTime-> showListDialog(3)
        }
    }

    /**
     * The page is raised before the fetch, so a load-more from page 2 requests page 3.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.page = mViewModel.page + 1
        mViewModel.getRecordList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.getRecordList()
    }


    //////////  下拉列表

    //0=类型 跟进人=1 联系人=2 时间=3
    internal fun getAdapter(type:Int) : CommonAdapter<*>{
        // The first call for a type creates the adapter. Later calls call notifyDataSetChanged so
        // that changed selection flags or rebuilt lists are redrawn. Any type outside 0..3 throws.
        when(type){
            0 -> {
                if (mTypeAdapter == null)
                    mTypeAdapter = RecordFilterAdapter(requireContext(), R.layout.item_dropdown,mViewModel.typeList )
                else
                    mTypeAdapter!!.notifyDataSetChanged()
                 return mTypeAdapter!!
            }
            1 -> {
                if (mFollowerAdapter == null)
                    mFollowerAdapter = RecordFilterAdapter(requireContext(), R.layout.item_dropdown,mViewModel.followerList )
                else
                    mFollowerAdapter!!.notifyDataSetChanged()
                return mFollowerAdapter!!
            }
            2 -> {
                if (mContactAdapter == null)
                    mContactAdapter = RecordFilterAdapter(requireContext(), R.layout.item_dropdown,mViewModel.contactList )
                else
                    mContactAdapter!!.notifyDataSetChanged()
                return mContactAdapter!!
            }
            3 -> {
                if (mTimeAdapter == null)
                    mTimeAdapter = RecordFilterAdapter(requireContext(), R.layout.item_dropdown,mViewModel.timeList )
                else
                    mTimeAdapter!!.notifyDataSetChanged()
                return mTimeAdapter!!
            }
            else ->{
                throw NullPointerException("未找到对应type:$type 类型的 adapter")
            }
        }
    }



    /**
     * The popup is built and styled only once. Each call then swaps in the adapter for the chosen
     * filter and anchors the popup under filterLayout.
     */
    private fun showListDialog(type: Int) {
        if (dialog==null) {
            dialog = DropdownDialog(requireContext())
            dialog?.customBg(R.drawable.shadow_bottom)
            dialog!!.setItemDivider(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_e0
                    ), 20
                )
            )
            dialog?.hideBg()
        }

        dialog!!.setAdapter(getAdapter(type))
        // The second getAdapter call returns the same instance (and notifies it again). Setting
        // the listener on every opening means the adapter created first also gets it.
        getAdapter(type).setOnItemClickListener(mListDialogItemClickListener)
        dialog!!.showPopupWindow(binding?.filterLayout)

        // Recorded so the item click listener resolves the position against the list of the filter
        // shown last.
        lastType = type
    }

    private val mListDialogItemClickListener = object :MultiItemTypeAdapter.OnItemClickListener{
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // For the active filter this updates the header label, passes the chosen type to the
            // view model, and keeps exactly one entry selected by clearing all flags before
            // setting the tapped one.
            when(lastType){
                0->{
                    binding?.txtType?.text = mViewModel.typeList[position].name
                    mViewModel.setOperType(mViewModel.typeList[position].type)
                    mViewModel.typeList.forEach { it.isSelected = false }
                    mViewModel.typeList[position].isSelected = true
                }
                1->{
                    binding?.txtFollower?.text = mViewModel.followerList[position].name
                    mViewModel.setFollowerType(mViewModel.followerList[position].type)
                    mViewModel.followerList.forEach { it.isSelected = false }
                    mViewModel.followerList[position].isSelected = true
                }
                2->{
                    binding?.txtContact?.text = mViewModel.contactList[position].name
                    mViewModel.setContactType(mViewModel.contactList[position].type)
                    mViewModel.contactList.forEach { it.isSelected = false }
                    mViewModel.contactList[position].isSelected = true
                }
                3->{
                    binding?.txtTime?.text = mViewModel.timeList[position].name
                    mViewModel.setTimeType(mViewModel.timeList[position].type)
                    mViewModel.timeList.forEach { it.isSelected = false }
                    mViewModel.timeList[position].isSelected = true
                }
            }
            // Called only for its notifyDataSetChanged side effect, so the new selection mark is
            // redrawn in the popup.
            getAdapter(lastType)
            mViewModel.page = 1
            // Reloads from page 1 with the new filter. The popup is dismissed 100 ms later in
            // lifecycleScope, so the delayed close is cancelled if the fragment's lifecycle is
            // destroyed first.
            binding?.smartRefreshLayout?.autoRefresh(100)
            lifecycleScope.launch(Dispatchers.Main){
                delay(100)
                dialog?.dismiss()
            }
        }

        // Consumes long presses on filter items so they have no effect.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = true
    }


}
