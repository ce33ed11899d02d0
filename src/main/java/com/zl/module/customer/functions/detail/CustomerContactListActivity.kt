/*
 * Shows a customer's contacts in a list and offers to dial a tapped contact's number. Setup wires
 * the toolbar close button and starts observing the view model's list. Only after that does it
 * hand the intent to dealIntent, which runs queryDetail on success, or shows a toast and finishes
 * the screen on failure. The first list emission builds the adapter, divider and click listener.
 * Later emissions only refresh the adapter. An empty list swaps the list for the status layout.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.utils.PermissionIntentActionUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.customer.R
import com.zl.module.customer.adapter.CustomerContactListAdapter
import com.zl.module.customer.databinding.CustomerActivityContactListBinding
import com.zl.module.customer.model.CustomerContactListBean

class CustomerContactListActivity: BaseActivity<CustomerActivityContactListBinding>(){
    private val mViewModel by viewModels<CustomerContactListViewModel>()

    private var mAdapter: CustomerContactListAdapter? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.customer_activity_contact_list
    }

    override fun onActDestory() {

    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.let {
            it.toolbar?.let { bar ->
                bar.setCloseListener {
                    finish()
                }
            }
        }
        // Each emission picks empty or success view first, then creates or refreshes the adapter.
        mViewModel.list.observe(this, Observer<List<CustomerContactListBean>>{
            if (it.isEmpty()){
                changeToEmpty()
            }else{
                changeToSuccess()
            }
            // The adapter is built once over the first emitted list object. Later emissions only
            // call notifyDataSetChanged, so the adapter keeps showing that first object even if a
            // new list is emitted.
            if (mAdapter == null) {
                mAdapter = CustomerContactListAdapter(this@CustomerContactListActivity, R.layout.item_contact_list,it)
                binding?.let {
                    it.rcyList?.let {
                        val decoration = RecyclerViewItemLineDivider(ContextCompat.getColor(this,R.color.gray_e0), 20)
                        it.addItemDecoration(decoration)
                    }
                }
                binding?.let {
                    it.rcyList?.adapter = mAdapter
                }
                mAdapter?.setOnItemClickListener(itemClickListener)
            }else{
                mAdapter?.notifyDataSetChanged()
            }
        })
        // The first lambda runs when the intent yields a customer id; the second runs when it does
        // not.
        mViewModel.dealIntent(intent,{
            mViewModel.queryDetail()
        },{
            mViewModel.showToast("获取客户id失败")
            this.finish()
        })
    }

    private val itemClickListener = object : MultiItemTypeAdapter.OnItemClickListener{

        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // Falls back to an empty number when the view model has no list yet.
            val number = mViewModel.list.value?.let {
                it[position].number
            } ?:""
            SimpleDialog(this@CustomerContactListActivity)
                .setTitle("")
                .setMessage("是否拨打$number")
                .setLeftButton("取消", null)
                .setRightButton("拨打") {
                    // The first callback is left empty; messages passed to the second are shown as
                    // a snackbar.
                    PermissionIntentActionUtils.call(number, this@CustomerContactListActivity,{

                                    }) {
                                        mViewModel.showSnackbar(it)
                                    }
                                }
                                .setOutsideDismiss(true)
                                .setTitle("提示")
                                .showPopupWindow()
                        }

        // Returning true consumes the long press, so nothing else reacts to it.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }

    /**
     * Hides the status layout and shows the list; changeToEmpty does the reverse.
     */
    private fun changeToSuccess(){
        binding?.let {
            it.statusLayout?.let {
                it.visibility = View.GONE
            }
        }
        binding?.let {
            it.rcyList?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun changeToEmpty(){
        binding?.let {
            it.statusLayout?.let {
                it.visibility = View.VISIBLE
            }
        }

        binding?.let {
            it.rcyList?.let {
                it.visibility = View.GONE
            }
        }

    }

}
