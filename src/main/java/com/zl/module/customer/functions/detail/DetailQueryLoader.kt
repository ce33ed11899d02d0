/*
 * Starts the loading state, then queries the detail for mViewModel.mId through the shared view
 * model; DetailQueryResultHandler ends the loading.
 */
package com.zl.module.customer.functions.detail

internal class DetailQueryLoader(internal val activity: CustomerDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.startLoading()
        activity.mSharedVM.queryDetail(activity, activity.mViewModel.mId, DetailQueryResultHandler(this))
    }
}
