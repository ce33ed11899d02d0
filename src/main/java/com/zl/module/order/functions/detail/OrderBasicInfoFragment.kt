/*
 * Fragment that shows an order's basic details as a list of label/value rows. It observes the
 * order published by an activity-scoped shared ViewModel and turns each non-null order into rows
 * through its own ViewModel's createList. Those rows are then fed to the RecyclerView. Tapping
 * fixed row positions opens the customer detail, the linker detail, or a popup showing the full
 * text of one row.
 */
package com.zl.module.order.functions.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderFragmentDetailDisplayBinding
import com.zl.module.order.dialog.OrderIntroDialog

/**
 * 功能：[订单管理]基本信息
 */

class OrderBasicInfoFragment : BaseFragment<OrderFragmentDetailDisplayBinding>() {

    /**
     * This ViewModel is scoped to this fragment and only builds row lists.
     */
    private val mViewModel by viewModels<OrderBasicInfoViewModel>()
    /**
     * Because it is fetched from the activity, every fragment of the same activity observes the
     * same order detail.
     */
    private lateinit var mShareViewModel: OrderDetailShareViewModel

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }


    override fun getLayoutId(): Int {
        return R.layout.order_fragment_detail_display
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.statusLayout?.visibility = View.GONE

        mShareViewModel =
            ViewModelProvider(requireActivity()).get(OrderDetailShareViewModel::class.java)
        // Null emissions are ignored. Each non-null order rebuilds the rows.
        mShareViewModel.observeDetail().observe(viewLifecycleOwner, Observer { orderBean ->
            if (null != orderBean){
                updateList(mViewModel.createList(orderBean))
            }

        })

    }

    /**
     * Only the first call hands a list to the adapter. Later calls just call notifyDataSetChanged,
     * so the rows shown stay the first list's object.
     */
    fun updateList(list: List<DetailItemBean<String>>) {
        binding?.rcyList?.let {
            val mAdapter: OrderDetailItemAdapter
            if (it.adapter != null) {
                binding?.rcyList?.adapter?.notifyDataSetChanged()
            } else {
                mAdapter = OrderDetailItemAdapter(
                    requireContext(),
                    R.layout.order_item_detail_2,
                    list
                )

                mAdapter.setOnItemClickListener(mOnItemClickListener)
                it.adapter = mAdapter
            }
        }
    }


     /**
      * Row meaning is tied to position, in the order createList builds the rows: 0 is the
      * customer, 1 is the linker, and 4 is the intro text. Only rows marked clickable react.
      */
     private val mOnItemClickListener=object :MultiItemTypeAdapter.OnItemClickListener{
         override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
             val adapter=binding?.rcyList?.adapter as OrderDetailItemAdapter
             val itemBean=adapter.datas[position]
             if(itemBean.clickable){
                 if (0 == position) {
                     val customerId = itemBean.t
                     // The row's payload must be a String id, otherwise the cast throws.
                     toCustomerDetail(customerId as String)
                 } else if (1 == position) {
                     val linker = itemBean.t
                     toCustomerDetail(linker as String,true)
                 } else if (4 == position) {

                     // The title is the row label with ASCII and full-width colons removed, so
                     // "Remark:" becomes "Remark".
                     OrderIntroDialog(requireContext(),itemBean.name.replace(":","").replace("：",""),itemBean.value).showPopupWindow()
                 }
             }

         }

         override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
             // Returning true consumes long presses so they do nothing further.
             return true
         }

     }
    /**
     * 功能：进入客户详情
     */
    fun toCustomerDetail(id: String, isLinker: Boolean = false){
        // This always opens a regular customer, with defaultTabIndex 1. The sub-tab is 1 for a
        // linker and 0 otherwise.
        val param = Bundle().also {bundle->
            bundle.putString("id" , id)
            bundle.putBoolean("isSubordinateCustomer" , false)
            bundle.putBoolean("isSeaCustomer" , false)
            bundle.putInt("defaultTabIndex", 1)
            bundle.putInt("subDefaultTabIndex", if (isLinker) 1 else 0)
        }
        ARouterUtils.navigation("/customer/detail",param)
    }
}
