package com.zl.module.mail.functions.newmail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.permissionx.guolindev.PermissionX

/**
 * Forwards a click into a PermissionX request for the one given permission; the callback gets this
 * listener, so it can reach block.
 */
internal class PermissionClickListener(val viewModel: NewMailViewModel, val context: FragmentActivity,
    val permission: String,
    val block: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        PermissionX.init(context).permissions(permission)
            .request(PermissionRequestCallback(this))
        viewModel.viewModelScope
    }

}
