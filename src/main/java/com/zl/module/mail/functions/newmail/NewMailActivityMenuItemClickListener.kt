/*
 * Handles taps on the add-attachment menu. It closes the menu dialog if it is showing, sends a
 * signed-out user to login, and otherwise starts a picker on the model chosen by row position. Row
 * 0 picks a local file, row 1 a cloud file, row 2 images or videos, and row 3 the camera after a
 * camera permission request. Other positions do nothing beyond the dismiss and the login check.
 */
package com.zl.module.mail.functions.newmail

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.utils.AccountUtils

class NewMailActivityMenuItemClickListener(
    private val activity: NewMailActivity
) : MultiItemTypeAdapter.OnItemClickListener {
    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
        if (activity.mMenuDialog != null && activity.mMenuDialog?.isShowing == true) {
            activity.mMenuDialog?.dismiss()
        }
        // The dialog is dismissed before this check, so a signed-out tap still closes the menu.
        if (!AccountUtils.isLogin()) {
            AccountUtils.toLogin()
            return
        }
        when (position) {
            0 -> activity.mNewMailModel.chooseFile(activity)

            1 -> activity.mNewMailModel.chooseCloudFile(activity, activity.mNewMailModel.cloudFileCode)

            //图片 视频
            2 -> activity.mNewMailModel.chooseImageAndVideo(
                activity,
                activity.mNewMailModel.attachmentVideoOrImage
            )

            3 -> {
                activity.mNewMailModel.requestPermissions(
                    activity,
                    "授予相机权限以进行拍照",
                    Manifest.permission.CAMERA
                ) {
                    activity.mNewMailModel.openCamera(
                        activity,
                        activity.mNewMailModel.cameraCode
                    )
                }
            }
        }
    }

    /**
     * Marks every long press as handled without doing anything.
     */
    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return true
    }
}
