/*
 * Handles taps on the customer-detail menu list. Loading starts first. For an enabled item, its
 * permissionKey picks an action: the action is recorded in mViewModel.requestFrom, and a chooser
 * or confirmation dialog opens whose callback stops loading. A disabled item shows a no-permission
 * snackbar instead. Afterwards the menu dialog is closed if it is still showing.
 */
package com.zl.module.customer.functions.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.dialog.SimpleDialog
import razerdp.basepopup.BasePopupWindow

internal class MenuItemClickListener(private val activity: CustomerDetailActivity) :
    MultiItemTypeAdapter.OnItemClickListener {

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Loading starts before any check, and every matched action below is responsible for
        // stopping it.
        activity.startLoading()
        val data = activity.mViewModel.menus
        // position indexes straight into menus, so it must be in bounds, and enable must be
        // non-null or the !! throws.
        if (data[position].enable!!) {
            when (data[position].permissionKey) {
                "customer_mark" -> {
                    activity.mViewModel.requestFrom = "mark_customer"
                    // The shared detail's markIds are passed to the chooser, or an empty string
                    // when no detail is loaded; every action falls back to a fixed title when the
                    // item has no name.
                    activity.mViewModel.startMarkChoose(data[position].name ?: "选择标签", activity.mSharedVM.observeDetail().value?.markIds ?: "") {
                        activity.stopLoading()
                    }
                }

                "customer_move" -> {
                    activity.mViewModel.requestFrom = "move_customer"
                    activity.mViewModel.startCustomerGroupChoose(data[position].name ?: "移动客户") {
                        activity.stopLoading()
                    }
                }

                "customer_share" -> {
                    activity.mViewModel.requestFrom = "share_customer"
                    // Share passes -1 as an extra argument, whereas transfer below relies on
                    // startColleagueChoose's default.
                    activity.mViewModel.startColleagueChoose(data[position].name ?: "共享客户", -1) {
                        activity.stopLoading()
                    }
                }

                "customer_transfer" -> {
                    activity.mViewModel.requestFrom = "transfer_customer"
                    activity.mViewModel.startColleagueChoose(data[position].name ?: "转移客户") {
                        activity.stopLoading()
                    }
                }

                "customer_private_sea" -> {
                    activity.mViewModel.requestFrom = "customer_private_sea"
                    activity.mViewModel.startCustomerGroupChoose(data[position].name ?: "移入私海") {
                        activity.stopLoading()
                    }
                }

                "customer_cancel" -> {
                    activity.mViewModel.requestFrom = "unfollow_customer"
                    // Cancelling asks for confirmation first, and unFollow runs only from the
                    // right button.
                    SimpleDialog(activity)
                        .setTitle("提示")
                        .setMessage("是否确定移入公海?")
                        .setLeftButton("取消", null)
                        .setRightButton("确定") {
                            activity.mViewModel.unFollow {
                                // Only a successful unfollow flags the customer as a sea customer
                                // in the shared view model; loading stops either way.
                                if (it) activity.mSharedVM.setIsSeaCustomer(true)
                                activity.stopLoading()
                            }
                        }
                        .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                            // Any dismissal also ends the loading state, which covers the user
                            // backing out without confirming.
                            override fun onDismiss() {
                                activity.stopLoading()
                            }
                        })
                        .showPopupWindow()
                }

                "customer_distribution_seas_customer" -> {
                    activity.mViewModel.requestFrom = "customer_distribution_seas_customer"
                    activity.mViewModel.startColleagueChoose(data[position].name ?: "分配客户") {
                        activity.stopLoading()
                    }
                }
            }
        } else {
            activity.mViewModel.showSnackbar("您没有权限进行该操作")
            activity.stopLoading()
        }
        // This runs after every branch, and menuDialog may be null.
        activity.menuDialog?.let {
            if (it.isShowing) activity.menuDialog?.dismiss()
        }
    }

    /**
     * Returning true consumes long presses, so they trigger nothing.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return true
    }
}
