/*
 * Shows an order detail as a list of label rows, fed by a view model scoped to the activity and
 * shared with this fragment. Each detail the shared view model emits goes through
 * OrderBusinessInfoViewModel.createList, and updateList puts the rows in the RecyclerView,
 * building the adapter on the first call. Tapping a row opens OrderIntroDialog when the row is
 * clickable and has a non-empty value.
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
import com.zl.module.common.model.OrderListBean
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderFragmentDetailDisplayBinding
import com.zl.module.order.dialog.OrderIntroDialog

class OrderBusinessInfoFragment : BaseFragment<OrderFragmentDetailDisplayBinding>() {

    private val mViewModel by viewModels<OrderBusinessInfoViewModel>()

    private lateinit var mShareViewModel: OrderDetailShareViewModel


    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.order_fragment_detail_display

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.statusLayout?.visibility = View.GONE
        // Getting it from ViewModelProvider(requireActivity()) returns the instance held by the
        // activity, not one owned by this fragment. It must be assigned before the observer below
        // is registered.
        mShareViewModel =
            ViewModelProvider(requireActivity()).get(OrderDetailShareViewModel::class.java)
        // Observing with viewLifecycleOwner ties the subscription to the fragment's view. A null
        // detail still produces the placeholder rows from createList.
        mShareViewModel.observeDetail().observe(viewLifecycleOwner, object : Observer<OrderListBean> {
            override fun onChanged(orderDetail: OrderListBean?) {
                updateList(mViewModel.createList(orderDetail))
            }
        })
    }

    private fun updateList(list: List<DetailItemBean<String>>) {
        val customerListAdapter = binding?.rcyList?.adapter
        // The list is handed over only when the adapter is first created with the
        // order_item_detail_1 layout. After that an adapter exists, so later calls take the else
        // branch, which only notifies the existing adapter.
        if (customerListAdapter == null) {
            binding?.rcyList?.let {
                val adapter = OrderDetailItemAdapter(
                    requireContext(), R.layout.order_item_detail_1,list)
                adapter.setOnItemClickListener(mOnItemClickListener)
                it.adapter = adapter
            }
        } else {
            binding?.rcyList?.adapter?.notifyDataSetChanged()
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            val adapter = binding?.rcyList?.adapter as OrderDetailItemAdapter
            val bean = adapter.datas[position]
            // The dialog gets the row name with both ASCII and full-width colons removed, plus the
            // row value. For example, 备注： becomes 备注.
            if(bean.clickable && bean.value.isNotEmpty()){
                OrderIntroDialog(requireContext(),bean.name.replace
                    (":","").replace("：","") ,bean.value).showPopupWindow()
            }
        }

        // Returning true reports the long click as handled, but nothing else is done with it.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return true
        }
    }
}
