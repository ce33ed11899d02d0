/*
 * Shows a customer's mails in a paged, pull-to-refresh list that can be filtered by email type and
 * by contact. The contact choices are built from the customer detail held by an activity-scoped
 * shared view model, and each new detail rebuilds them and starts a refresh. Both filters use one
 * DropdownDialog that swaps its adapter, and lastType records which filter is open so the shared
 * item-click listener knows which list to change. Refresh sets page to 1 and load-more increments
 * it, both then call queryContactMails, and the view model's list and loading LiveData feed
 * updateList and close the refresh indicators.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.adapter.RecordFilterAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.model.RecordFilter
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.adapter.CustomerEmailListAdapter
import com.zl.module.customer.databinding.CustomerFragmentMailsBinding
import com.zl.module.customer.model.CustomerEmailListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomerMailsFragment : BaseFragment<CustomerFragmentMailsBinding>(), OnRefreshLoadMoreListener {

    val mViewModel: CustomerMailsViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.customer_fragment_mails

    private lateinit var mSharedVM: CustomerDetailShareViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        setClick(binding?.btnAllType, binding?.btnAllContact)
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // Scoped to the activity, so this fragment observes the same customer detail that the
        // hosting activity's other screens use.
        mSharedVM = ViewModelProvider(requireActivity()).get(CustomerDetailShareViewModel::class.java)
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner) {
            // When loading ends, whichever indicator is active (refresh or load-more) is closed
            // after 500 ms.
            if (!it) {
                if (binding?.smartRefreshLayout?.isRefreshing!!) binding?.smartRefreshLayout?.finishRefresh(500)
                if (binding?.smartRefreshLayout?.isLoading!!) binding?.smartRefreshLayout?.finishLoadMore(500)
            }
        }

        mSharedVM.observeDetail().observe(viewLifecycleOwner) {
            this@CustomerMailsFragment.mViewModel.contactList.clear()
            // Each contact adds its email to emailList and a RecordFilter whose type is that
            // email; a null email gives an empty type and the fallback label.
            it.custLinkDtos?.forEach { info ->
                this@CustomerMailsFragment.mViewModel.emailList.add(info.email ?: "")
                this@CustomerMailsFragment.mViewModel.contactList.add(RecordFilter(type = info.email ?: "", name = info.email
                        ?: "无邮箱"))
            }
            // The "all contacts" entry goes at index 0, selected, with its type holding emailList
            // as a JSON array; for emails a and b it is ["a","b"], which the click handler parses
            // back when position 0 is chosen.
            this@CustomerMailsFragment.mViewModel.contactList.add(0,
                    RecordFilter(type = JSON.toJSONString(mViewModel.emailList),
                            name = "全部联系人", isSelected = true))
            // Every new detail restarts from page 1 through the same path as a manual pull.
            onRefresh(binding?.smartRefreshLayout!!)
        }

        this.mViewModel.observeList().observe(viewLifecycleOwner) {
            this.updateList(it)
        }
        this.mViewModel.initFilterList()
    }

    /**
     * The first non-null list creates the adapter and adds the divider once; later emissions only
     * call notifyDataSetChanged and never hand the adapter the newer list.
     */
    private fun updateList(list: List<CustomerEmailListBean>?) {
        if (list == null) return
        if (this.mAdapter == null) {
            this.mAdapter = CustomerEmailListAdapter(requireContext(), R.layout.customer_item_mail, list)
            this.mAdapter!!.setOnItemClickListener(mOnItemClickListener)
            this.binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 30))
            this.binding?.rcyList?.adapter = this.mAdapter
        } else {
            this.mAdapter!!.notifyDataSetChanged()
        }
        // An empty result hides the RecyclerView and shows the status layout instead.
        if (mAdapter!!.datas.size > 0) {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        } else {
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAllType -> this.showListDialog(0)
            R.id.btnAllContact -> this.showListDialog(1)
        }
    }

    private var mAdapter: CustomerEmailListAdapter? = null

    private var mEmailTypeAdapter: RecordFilterAdapter? = null
    private var mContactTypeAdapter: RecordFilterAdapter? = null
    var lastType = 0
    /**
     * Type 0 gives the email-type adapter and 1 the contact adapter; each is created on first use,
     * and later calls refresh it so changed isSelected flags are redrawn. Any other type throws.
     */
    fun getAdapter(type: Int): CommonAdapter<*> {
        return when (type) {
            0 -> {
                if (this.mEmailTypeAdapter == null) this.mEmailTypeAdapter = RecordFilterAdapter(requireContext(), R.layout.item_dropdown, this.mViewModel.emailTypeList) else this.mEmailTypeAdapter!!.notifyDataSetChanged()
                this.mEmailTypeAdapter!!
            }
            1 -> {
                if (this.mContactTypeAdapter == null) this.mContactTypeAdapter = RecordFilterAdapter(requireContext(), R.layout.item_dropdown, this.mViewModel.contactList) else this.mContactTypeAdapter!!.notifyDataSetChanged()
                this.mContactTypeAdapter!!
            }
            else -> {
                throw NullPointerException("未找到对应type:${type} 类型的 adapter")
            }
        }
    }

    var dialog: DropdownDialog? = null
    private fun showListDialog(type: Int) {
        if (dialog == null) {
            dialog = DropdownDialog(requireContext())
            dialog!!.customBg(R.drawable.shadow_bottom)
            dialog!!.setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(), R.color.gray_e0), 20))
            dialog!!.hideBg()
        }
        // Both filter adapters share one click listener, so it is set again each time the dialog
        // opens.
        this.dialog!!.setAdapter(this.getAdapter(type) as RecyclerView.Adapter<*>)
        this.getAdapter(type).setOnItemClickListener(mListDialogItemClickListener)
        this.dialog!!.showPopupWindow(binding?.filterLayout)
        // The click listener reads lastType to decide whether position indexes emailTypeList or
        // contactList.
        lastType = type
    }

    private val mListDialogItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            when (lastType) {
                0 -> {
                    binding?.txtType?.text = mViewModel.emailTypeList[position].name
                    mViewModel.setEmailType(mViewModel.emailTypeList[position].type)
                    // Only the chosen entry stays selected, so the dropdown marks a single choice.
                    for (mFilter in mViewModel.emailTypeList) {
                        mFilter.isSelected = false
                    }
                    mViewModel.emailTypeList[position].isSelected = true
                }
                1 -> {
                    binding?.txtContact?.text = mViewModel.contactList[position].name
                    // Position 0 is the "all contacts" entry: its JSON type is parsed back to the
                    // email list, emailList is cleared, and setContact is called for each address,
                    // so ["a","b"] gives setContact("a") and then setContact("b").
                    if (position == 0) {
                        val list = JSON.parseArray(this@CustomerMailsFragment.mViewModel.contactList[position].type, String::class.java)
                        mViewModel.emailList.clear()
                        list?.forEach { s ->
                            mViewModel.setContact(s)
                        }
                    } else {
                        mViewModel.setContact(mViewModel.contactList[position].type)
                    }
                    for (mFilter in mViewModel.contactList) {
                        mFilter.isSelected = false
                    }
                    mViewModel.contactList[position].isSelected = true
                }
            }
            // Called only to refresh the open filter's adapter so the new selection flags are
            // shown.
            getAdapter(lastType)
            // A filter change restarts paging; autoRefresh fires onRefresh through the listener,
            // which queries again.
            this@CustomerMailsFragment.mViewModel.page = 1
            binding?.smartRefreshLayout?.autoRefresh(100)
            //delay 再关闭
            lifecycleScope.launch(Dispatchers.Main) {
                // The dialog is closed 100 ms later on the main thread rather than inside the
                // click callback.
                delay(100)
                this@CustomerMailsFragment.dialog?.dismiss()
            }
        }

        // Long presses are consumed and do nothing.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = true
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.mViewModel.page = this.mViewModel.page + 1
        this.mViewModel.queryContactMails()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.mViewModel.page = 1
        this.mViewModel.queryContactMails()
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Reads the row from the view model's current list by adapter position; the !! assumes
            // the list has already been emitted.
            val value = mViewModel.observeList().value!!
            val temailInfoId = value[position].temailInfoId
            // Users who are not logged in are sent to login and the mail is not opened.
            if (!AccountUtils.isLogin()) {
                AccountUtils.toLogin()
                return
            }
            val bundle = Bundle()
            // The id goes as a string, so a null temailInfoId becomes the text "null".
            bundle.putString("id", "$temailInfoId")
            ARouterUtils.navigation("/mail/detail", bundle)
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = true
    }
}
