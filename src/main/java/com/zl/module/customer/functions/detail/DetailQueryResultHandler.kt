/*
 * Receives a detail query's outcome: it always stops the loader activity's loading state, and
 * shows msg in a snackbar only on failure.
 */
package com.zl.module.customer.functions.detail

internal class DetailQueryResultHandler(private val loader: DetailQueryLoader) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        loader.activity.stopLoading()
        if (!success) loader.activity.mViewModel.showSnackbar(msg)
    }
}
