/*
 * On click, asks the view model to share the customer ids held in the Ref and reports success or
 * failure in a snackbar.
 */
package com.zl.module.customer.functions.detail

import android.view.View
import kotlin.jvm.internal.Ref

internal class ShareClickListener(private val activity: CustomerDetailActivity, private val ids: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        // element is read and cast to String at click time, not when the listener is built.
        activity.mViewModel.requestShareCustomer((ids.element as String)) {
            if (it) activity.mViewModel.showSnackbar("共享成功") else activity.mViewModel.showSnackbar("共享失败")
        }
    }
}
