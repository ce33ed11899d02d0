/*
 * Shows an opportunity's detail as a list of rows and lets the customer row open that customer's
 * detail screen. The detail comes from a BusiSharedViewModel scoped to the activity. Each time it
 * emits, this fragment's own view model runs queryForm, and only on success builds the rows with
 * createList and hands them to the list. Clicking the customer row checks the shared detail's
 * flags in order and either shows a snackbar or routes through ARouter.
 */
package com.zl.module.business.functions.detail

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.business.R
import com.zl.module.business.adapter.BusiDetailItemAdapter
import com.zl.module.business.databinding.BusiFragmentDetailBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.utils.ARouterUtils

class BusiDetailFragment : BaseFragment<BusiFragmentDetailBinding>() {

    private val mViewModel by viewModels<BusiDetailFragmentViewModel>()
    private lateinit var mShareViewModel: BusiSharedViewModel

    override fun getLayoutId(): Int {
        return R.layout.busi_fragment_detail
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.statusLayout?.visibility = View.GONE
        // Taken from the activity so that a detail set elsewhere in the same activity reaches this
        // fragment; observing with viewLifecycleOwner stops updates once the view is destroyed.
        mShareViewModel = ViewModelProvider(requireActivity())[BusiSharedViewModel::class.java]
        mShareViewModel.observeDetail().observe(viewLifecycleOwner, {
            // A failed queryForm leaves the list as it was, because rows are built only after the
            // form query succeeds.
            mViewModel.queryForm { success, _ ->
                if (success) {
                    updateList(mViewModel.createList(it))
                }
            }
        })
    }

    /**
     * The adapter and its click listener are created only on the first call; later calls reuse the
     * existing adapter and just tell it to refresh.
     */
    internal fun updateList(list: List<DetailItemBean<String>>) {
        val adapter = binding?.rcyList?.adapter
        if (adapter == null) {
            binding?.rcyList?.adapter = BusiDetailItemAdapter(
                requireContext(),
                R.layout.busi_item_detail_1,
                list
            ).apply {
                setOnItemClickListener(mOnItemClickListener)
            }
        } else {
            binding?.rcyList?.adapter?.notifyDataSetChanged()
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            val adapter =
                binding?.rcyList?.adapter as BusiDetailItemAdapter
            // Position indexes the adapter's own data, which is the list given when the adapter
            // was created.
            val bean = adapter.datas[position]
            if (bean.clickable) {
                // Only a clickable row with a non-empty value whose name matches the customer
                // label does anything.
                if (bean.value.length > 0 && bean.name == "客户：") {
                    // With t holding one character or fewer, no navigation happens and a
                    // customer-missing message is shown.
                    if ((bean.t as String).length > 1) {
                        val custId = mShareViewModel.observeDetail().value?.custId
                        // Checked in order: custExist of 0, then custType of 3, then an empty
                        // custId; the first that matches shows its message and stops navigation.
                        if (mShareViewModel.observeDetail().value?.custExist == 0) {
                            mViewModel.showSnackbar("客户不存在")
                            return
                        }
                        if (mShareViewModel.observeDetail().value?.custType == 3) {
                            mViewModel.showSnackbar("同事建档客户不可查看")
                            return
                        }
                        if (custId.isNullOrEmpty()) {
                            mViewModel.showSnackbar("客户不存在")
                        } else {
                            toCustomerDetail(custId, false)
                        }
                    } else {
                        mViewModel.showSnackbar("客户不存在")
                    }
                }
            }
        }

        // Returning true consumes the long press without doing anything.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * defaultTabIndex is always 1, and isLinker picks the sub-tab, 1 when true and 0 when false;
     * the click handler passes false.
     */
    fun toCustomerDetail(id: String, isLinker: Boolean = false) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putBoolean("isSubordinateCustomer", false)
        bundle.putBoolean("isSeaCustomer", false)
        bundle.putInt("defaultTabIndex", 1)
        bundle.putInt("subDefaultTabIndex", if (isLinker) 1 else 0)
        ARouterUtils.navigation("/customer/detail", bundle)
    }
}
