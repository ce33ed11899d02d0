/*
 * Keeps the current mail status as LiveData that the fragment writes and observes. It also runs
 * the storage-permission flow: the user confirms in a dialog, then read and write storage are
 * requested. Results are reported through _snackbar_text inherited from BaseViewModel.
 */
package com.zl.module.mail.state

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.permissionx.guolindev.PermissionX
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.mail.state.type.StatusType

class StatusViewModel : BaseViewModel() {
    /**
     * Only setLoadType writes this; callers see the read-only loadType.
     */
    private val _loadType = MutableLiveData<StatusType>()
    val loadType: LiveData<StatusType> = _loadType

    /**
     * Returns null until the first setLoadType call.
     */
    fun getStatusType() = loadType.value

    fun setLoadType(statusType: StatusType) {
        // setValue must run on the main thread; both EventBus handlers use ThreadMode.MAIN.
        _loadType.value = statusType
    }

    public fun requestPermissions(context: FragmentActivity) {
        // 检测是否有读写权限，没有的话去授予
        if (!PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            val simpleDialog = SimpleDialog(context)
            simpleDialog.setTitle("提醒")
                .setMessage("检测到您还没有授予存储权限，这会导致您无法下载及上传邮件附件哦")
                .setLeftButton("取消", null)
                .setRightButton(
                    "去授权"
                ) {
                    // The system request runs only after the user taps the right button; the left
                    // button has no action.
                    PermissionX.init(context)
                        .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                // allGranted is true only if both storage permissions were
                                // granted.
                                _snackbar_text.value = "权限授予成功"
                            } else {
                                _snackbar_text.value =
                                    "部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置"
                            }
                        }
                    viewModelScope
                }
                .showPopupWindow()
        } else {
            // Permission is already granted, so no dialog is shown and only this message is set.
            _snackbar_text.value = "APP运行关键权限都已授予"
        }
    }


}
