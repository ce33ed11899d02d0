/*
 * Shows the mails for one address in a list that supports pull to refresh and load more, with
 * three tabs that filter by direction. The address comes from the "email" argument and is passed
 * to the view model. Refreshing or loading more sets the page and calls queryContactMails. The
 * list LiveData then fills the adapter, and the loading LiveData stops the refresh indicators when
 * it turns false. Changing tabs sets the email type and restarts from page 1. Tapping a row checks
 * login and then opens the mail detail screen with that row's temailInfoId.
 */
package com.zl.module.mail.functions.customer

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailFragmentCustomerDetailListBinding
import com.zl.module.mail.main.MyTabEntity
import com.zl.module.mail.model.MailCustomerMailListBean

/**
 * 客户邮件
 */
class MailCustomerMailsFragment : BaseFragment<MailFragmentCustomerDetailListBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * The view model comes from viewModels(), so its scope is this fragment.
     */
    private val mViewModel: MailCustomerMailsViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    private var mAdapter: MailCustomerEmailListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.mail_fragment_customer_detail_list
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        binding?.btnAllType?.visibility = View.VISIBLE

        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        // Refresh and load more share this one flag, so both indicators are checked and whichever
        // is active is finished after a 500 ms delay.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner) {
            if (!it) {
                if (binding?.smartRefreshLayout!!.isRefreshing) binding?.smartRefreshLayout?.finishRefresh(
                    500
                )
                if (binding?.smartRefreshLayout!!.isLoading) binding?.smartRefreshLayout?.finishLoadMore(
                    500
                )
            }
        }

        mViewModel.observeList().observe(viewLifecycleOwner) {
            updateList(it)
        }

        // This has to happen before autoRefresh below, because the first query uses the address. A
        // missing argument becomes "".
        mViewModel.addEmail(arguments?.getString("email") ?: "")

        // The tab order must match the positions handled in onTabSelect: 0 is all, 1 is sent, 2 is
        // received.
        val typeList = arrayOf("全部", "发送的", "接收的")
        val tabList = ArrayList<CustomTabEntity>()
        typeList.forEach {
            tabList.add(MyTabEntity(it, 0, 0))
        }

        binding?.commonTabLayout?.setTabData(tabList)

        binding?.commonTabLayout?.setOnTabSelectListener(mOnTabSelectListener)

        // autoRefresh fires onRefresh, which loads page 1, so no separate initial query is needed.
        binding?.smartRefreshLayout?.autoRefresh()
    }


    private fun updateList(list: MutableList<MailCustomerMailListBean>?) {
        if (list == null) return
        // The adapter and divider are created only on the first non-null list, so the decoration
        // is never added twice.
        if (mAdapter == null) {
            // The adapter keeps this list instance. Later emissions only call
            // notifyDataSetChanged, so the rows show whatever that first instance holds.
            mAdapter = MailCustomerEmailListAdapter(requireContext(), R.layout.mail_customer_item_mail, list)
            mAdapter?.setOnItemClickListener(mOnItemClickListener)
            val decoration = RecyclerViewItemLineDivider(
                ContextCompat.getColor(requireContext(), R.color.gray_e0),
                30
            )
            binding?.rcyList?.addItemDecoration(decoration)
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }

        // An empty list hides the RecyclerView and shows the status layout in its place.
        if (mAdapter!!.datas.size > 0) {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        } else {
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
        }
    }

    private val mOnTabSelectListener: OnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            when (position) {
                0 -> mViewModel.setEmailType("")
                // "0" and "1" match the adapter's sent and received icons. Position 0 and any
                // unknown position set "".
                1 -> mViewModel.setEmailType("0")
                2 -> mViewModel.setEmailType("1")
                else -> mViewModel.setEmailType("")
            }
            // The page is reset before the delayed refresh, and onRefresh also sets page 1 when it
            // fires.
            mViewModel.page = 1
            binding?.smartRefreshLayout?.autoRefresh(100)
        }

        override fun onTabReselect(position: Int) {}
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is increased before the query, so queryContactMails requests the next page.
        mViewModel.page++
        mViewModel.queryContactMails()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 1
        mViewModel.queryContactMails()
    }

    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener =
        object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The id is read from the view model's current list at the tapped position, before
                // the login check.
                val id = mViewModel.observeList().value!![position].temailInfoId
                // A logged-out user is sent to the login screen and no detail screen is opened.
                if (!AccountUtils.isLogin()) {
                    AccountUtils.toLogin()
                    return
                }
                val bundle = Bundle()
                // The detail route receives the id as a string under the key "id".
                bundle.putString("id", id.toString())
                ARouterUtils.navigation("/mail/detail", bundle)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int,
            ): Boolean {
                // Returning true consumes the long press, and nothing else happens.
                return true
            }
        }

    override fun enableEventBus(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
    }
}
