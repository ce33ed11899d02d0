/*
 * Shows an order's product list from the order detail shared across the host activity. The shared
 * view model's detail feeds update(), which builds or refreshes the RecyclerView adapter and then
 * switches between the list and the empty-state view. Tapping a product passes it to the product
 * detail screen.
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
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.model.ProductDetailBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderFragmentDetailDisplayBinding

class OrderTransactionInfoFragment : BaseFragment<OrderFragmentDetailDisplayBinding>() {

    private val mViewModel: OrderTransactionInfoViewModel by viewModels()
    private lateinit var mShareViewModel: OrderDetailShareViewModel

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.order_fragment_detail_display
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This view model is scoped to the activity, so sibling fragments observe the same order
        // detail; this fragment only reads it.
        mShareViewModel =
            ViewModelProvider(requireActivity()).get(OrderDetailShareViewModel::class.java)
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, which
        // keeps binding access in update() tied to a live view.
        mShareViewModel.observeDetail().observe(viewLifecycleOwner, object : Observer<OrderListBean> {
            override fun onChanged(bean: OrderListBean) {
                // A null product list becomes an empty list, so the empty-state message still
                // shows.
                update(bean.productListDtos ?: ArrayList())
            }
        })
    }

    private val mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object :
        MultiItemTypeAdapter.OnItemClickListener {
        // Position indexes the adapter's own data, the same list it displays.
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            (binding?.rcyList?.adapter as OrderProductListAdapter).let{ adapter ->
                val model: ProductDetailBean = adapter.datas[position]
                val bundle = Bundle()
                // The whole product is passed as a Serializable under the key "detail".
                bundle.putSerializable("detail", model)
                ARouterUtils.navigation("/order/product_detail", bundle)
            }
        }

        // Returning true reports the long press as handled, with no action taken.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = true
    }

    private fun update(list: List<ProductDetailBean>) {
        // The first call adds the divider and creates the adapter with the given list, so the
        // divider is added only once. Later calls only notify the existing adapter.
        binding?.rcyList?.adapter?.let{
            val adapter = it
            adapter.notifyDataSetChanged()
        } ?: run {
            binding?.run {
                rcyList.addItemDecoration(RecyclerViewItemLineDivider(requireContext()))
                val adapter = OrderProductListAdapter(requireContext(), R.layout.order_item_transaction_product, list)
                adapter.setOnItemClickListener(mOnItemClickListener)
                rcyList.adapter = adapter
            }
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        // A missing adapter gives null, which isNullOrEmpty treats as empty.
        val adapter = (binding?.rcyList?.adapter) as? OrderProductListAdapter
        if (adapter?.datas.isNullOrEmpty()) {
            binding?.txtDesc?.text = "订单产品列表为空"
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

}
