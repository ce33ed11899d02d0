/*
 * PermissionX callback that posts a success or partial-denial snackbar message to the view model
 * and then invokes block in both cases, so callers go on even when a permission is refused.
 */
package com.zl.module.mail.functions.newmail

import com.permissionx.guolindev.callback.RequestCallback

internal class PermissionResultCallback(
    private val model: NewMailViewModel,
    private val block: () -> Unit,
) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>,
    ) {
        if (allGranted) {
            model._snackbar_text.value = "权限授予成功"
            block.invoke()
        } else {
            model._snackbar_text.value =
                "部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置"
            block.invoke()
        }
    }
}
