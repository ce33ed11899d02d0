/*
 * Click listener that requests runtime permissions through PermissionX and then runs a block
 * supplied by the caller. Given a permission string, it requests only that permission and passes
 * the result to PermissionResultCallback. Without one, it requests read and write external storage
 * and handles the result inline in the same way. The outcome only decides which snackbar message
 * goes to the view model; block runs whether or not everything was granted.
 */
package com.zl.module.mail.functions.newmail

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

internal class PermissionClickListener(
    private val model: NewMailViewModel,
    private val context: FragmentActivity,
    private val block: () -> Unit,
    private val permission: String? = null,
) : View.OnClickListener {
    /**
     * Forwards a click into a PermissionX request for the one given permission instead of storage.
     */
    constructor(viewModel: NewMailViewModel, context: FragmentActivity,
        permission: String,
        block: () -> Unit) : this(viewModel, context, block, permission)

    override fun onClick(v: View) {
        // The single-permission path returns early so that the storage request below is skipped.
        if (permission != null) {
            PermissionX.init(context).permissions(permission)
                .request(PermissionResultCallback(model, block))
            model.viewModelScope
            return
        }
        PermissionX.init(context)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            .request(object : RequestCallback {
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
            })
        model.viewModelScope
    }
}
